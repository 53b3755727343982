/*
 * Opens the edit popup for the contact bound to a preview cell, anchoring the menu at the clicked
 * edit button and passing the holder on to the menu actions.
 */
package world.media.speed.call.widget.adapter;

import android.view.View;

import world.media.speed.call.widget.model.Contact;

class PreviewEditClickListener implements View.OnClickListener {
    final PreviewAdapter adapter;
    private final Contact contact;
    private final PreviewViewHolder holder;

    PreviewEditClickListener(PreviewAdapter adapter, Contact contact, PreviewViewHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.showEditMenu(view, contact, holder);
    }
}
