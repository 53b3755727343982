/*
 * Handles the delete button on the speed-call screen by removing each selected contact from the
 * preview adapter and from the database, then clearing the selection and refreshing widgets; with
 * nothing selected it shows a short toast instead.
 */
package world.media.speed.call.widget.fragment;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.widget.WidgetUpdater;

class DeleteClickListener implements View.OnClickListener {

    final FastCallsFragment fragment;

    DeleteClickListener(FastCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        final List<Contact> selectedContacts = fragment
                .adapter.getSelectedContacts();

        if (selectedContacts.size() > 0) {

            // Each contact is removed both from the adapter and, via deleteByPhone, from the
            // store, so the grid and the saved data change together.
            for (Contact contact : selectedContacts) {

                fragment.adapter.removeContact(contact);
                fragment.dataStore.deleteByPhone(contact);

            }

            fragment.adapter.clearSelection();

            // Refresh all homescreen widgets
            WidgetUpdater.notifyDataChanged(fragment.getActivity());

        } else {

            Toast.makeText(fragment.getContext(), R.string.world_nothing_is_chosen,
                    Toast.LENGTH_SHORT).show();

        }

    }
}
