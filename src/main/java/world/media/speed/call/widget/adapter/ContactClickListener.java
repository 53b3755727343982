/*
 * Turns a click on a contact cell into a selection: every click records the contact as selected in
 * the adapter, and only a short click goes on to add it as a speed call.
 */
package world.media.speed.call.widget.adapter;

import android.view.View;

import world.media.speed.call.widget.listeners.ItemListener;

class ContactClickListener implements ItemListener {
    final ContactListAdapter adapter;

    ContactClickListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(View view, int position, boolean isLongClick) {
        adapter.selectedContact = adapter.contacts.get(position);
        if (!isLongClick) adapter.onContactSelected(adapter.selectedContact);
    }
}
