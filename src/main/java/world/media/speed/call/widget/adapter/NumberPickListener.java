/*
 * Handles the choice in the number dialog: the picked entry of the contact's call list becomes its
 * number, the dialog closes, and the contact is added through the adapter's duplicate-checking
 * addContact.
 */
package world.media.speed.call.widget.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import world.media.speed.call.widget.model.Contact;

class NumberPickListener implements AdapterView.OnItemClickListener {
    final ContactListAdapter adapter;
    private final Contact contact;
    private final Dialog dialog;

    NumberPickListener(ContactListAdapter adapter, Contact contact, Dialog dialog) {
        this.adapter = adapter;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        contact.setNumber(contact.getCalls().get(position));
        dialog.dismiss();
        adapter.addContact(contact);
    }
}
