/*
 * Toggles the selection of a preview contact on a short click; long clicks are ignored.
 */
package world.media.speed.call.widget.adapter;

import android.view.View;

import world.media.speed.call.widget.listeners.ItemListener;
import world.media.speed.call.widget.model.Contact;

class PreviewSelectListener implements ItemListener {
    final PreviewAdapter adapter;
    private final Contact contact;
    private final PreviewViewHolder holder;

    PreviewSelectListener(PreviewAdapter adapter, Contact contact, PreviewViewHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public void onItemSelected(View view, int position, boolean isLongClick) {
        if (!isLongClick) {
            // The favorite flag is the selection mark: it and membership in selectedContacts
            // change together, and PreviewViewHolder draws the check box from it. The floating
            // button then follows whether anything is selected.
            if (contact.isFavorite()) {
                contact.setFavorite(false);
                adapter.selectedContacts.remove(contact);
            } else {
                contact.setFavorite(true);
                adapter.selectedContacts.add(contact);
            }
            adapter.notifyItemChanged(holder.getAdapterPosition());
            adapter.updateFabVisibility(adapter.selectedContacts);
        }
    }
}
