/*
 * Shows a grid of contacts and lets the user add one as a speed call. A short click reaches
 * onContactSelected through ContactClickListener. A contact with one number is added at once. For
 * several numbers, a dialog opens, and its NumberPickListener sets the chosen number before
 * adding. Adding checks the stored speed calls for the number, writes the contact through
 * SpeedCallDatabase and refreshes the widget. updateContacts brings the shown list in line with a
 * new list using per-item change notifications.
 */
package world.media.speed.call.widget.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.ContactGroups;
import world.media.speed.call.widget.support.ImageUtils;
import world.media.speed.call.widget.support.SpeedCallDatabase;
import world.media.speed.call.widget.widget.WidgetUpdater;

public class ContactListAdapter extends RecyclerView.Adapter {

    public List<Contact> contacts;
    /**
     * Assigned only in createContactViewHolder, so addContact needs at least one view holder to
     * have been created first.
     */
    SpeedCallDatabase database;
    Contact selectedContact = null;
    private Context context;

    public ContactListAdapter(List<Contact> contacts, Context context) {
        // The given list is copied, so inserts, removes and moves here do not change the caller's
        // list.
        this.contacts = new ArrayList<>(contacts);
        this.context = context;
    }

    void onContactSelected(Contact contact) {
        // A contact with more than one number must have one picked first; with one or none it is
        // added as it is.
        if (contact.getCalls().size() > 1) {
            showNumberDialog(contact);
        } else {
            addContact(contact);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ContactViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_contact_item, parent, false);

        database = new SpeedCallDatabase(context);
        return new ContactViewHolder(view);
    }

    public void bindViewHolder(ContactViewHolder holder, int position) {
        holder.bind(contacts.get(position));
        holder.setListener(new ContactClickListener(this));
    }

    /**
     * The order of the three passes matters. Removing first leaves only contacts the new list has,
     * so every insert index stays in bounds; the last pass fixes order. Matching uses Contact
     * equality. Example: shown [A,B], new [B,C,A]. Nothing is removed. C is inserted at 1, giving
     * [A,C,B]. Then, from the end, A moves 0→2 giving [C,B,A], and C moves 0→1 giving [B,C,A].
     */
    public void updateContacts(List<Contact> updatedContacts) {
        removeMissingContacts(updatedContacts);
        addNewContacts(updatedContacts);
        reorderContacts(updatedContacts);
    }

    private void removeMissingContacts(List<Contact> updatedContacts) {
        // Walks backwards so that removing index i does not shift the indices still to be visited.
        for (int i = contacts.size() - 1; i >= 0; i--) {
            final Contact contact = contacts.get(i);
            if (!updatedContacts.contains(contact)) {
                removeContact(i);
            }
        }
    }

    private void addNewContacts(List<Contact> updatedContacts) {
        final int N = updatedContacts.size();
        for (int i = 0; i < N; i++) {
            final Contact contact = updatedContacts.get(i);
            if (!contacts.contains(contact)) {
                insertContact(i, contact);
            }
        }
    }

    private void reorderContacts(List<Contact> updatedContacts) {
        // From the last target index down, each contact is moved from where it now is to index i;
        // an indexOf of -1 means it is absent and is skipped.
        for (int i = updatedContacts.size() - 1; i >= 0; i--) {
            final Contact contact = updatedContacts.get(i);
            int fromPosition = contacts.indexOf(contact);
            if (fromPosition >= 0 && fromPosition != i) {
                moveContact(fromPosition, i);
            }
        }
    }

    public void moveContact(int fromPosition, int toPosition) {
        final Contact contact = contacts.remove(fromPosition);
        contacts.add(toPosition, contact);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void insertContact(int position, Contact contact) {
        contacts.add(position, contact);
        notifyItemInserted(position);
    }

    public Contact removeContact(int position) {
        final Contact contact = contacts.remove(position);
        notifyItemRemoved(position);
        return contact;
    }

    void addContact(Contact contact) {
        // A number already among the stored speed calls is rejected with a toast, and nothing is
        // written.
        if (ContactGroups.containsNumber(database.getSpeedCalls(), contact.getNumber())) {
            Toast.makeText(context, R.string.world_contact_already_exists, Toast.LENGTH_SHORT).show();
        } else {

            // With a nonzero color, the avatar first becomes a letter icon in that color, before
            // applyLetterPhoto runs.
            if (contact.getColor() != 0) {
                contact.setAvatar(ImageUtils.createColoredLetterIcon(contact.getName(), contact.getColor()));
            }
            ImageUtils.applyLetterPhoto(contact);
            database.addSpeedCall(contact);
            WidgetUpdater.notifyDataChanged(context);
            Toast.makeText(context, String.format(context.getResources().getString(R.string.world_contact_added), contact.getName()), Toast.LENGTH_SHORT).show();
        }
    }

    private void showNumberDialog(Contact contact) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_of_numbers);
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_numbers_message);
        textView.setText(R.string.world_dialog_numbers);

        ListView numberList = (ListView) dialog.findViewById(R.id.list_of_numbers);
        // The rows are the contact's numbers in getCalls order, which lets NumberPickListener
        // index getCalls by the clicked position.
        numberList.setAdapter(new ArrayAdapter<String>(context, R.layout.dialog_numbers_list_item, R.id.text1, contact.getCalls()));
        numberList.setOnItemClickListener(new NumberPickListener(this, contact, dialog));

        dialog.show();
    }

    public Contact getContact(int position) {
        return contacts.get(position);
    }
}
