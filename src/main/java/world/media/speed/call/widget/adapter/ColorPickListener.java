/*
 * Applies a color chosen in the color picker to one preview contact: it stores the color, rebuilds
 * the default image, refreshes that row, rewrites the stored list and tells the widget to update.
 */
package world.media.speed.call.widget.adapter;

import petrov.kristiyan.colorpicker.ColorPicker;

import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.ImageUtils;
import world.media.speed.call.widget.widget.WidgetUpdater;

class ColorPickListener implements ColorPicker.OnChooseColorListener {
    final PreviewAdapter adapter;
    private final Contact contact;
    private final PreviewViewHolder holder;

    ColorPickListener(PreviewAdapter adapter, Contact contact, PreviewViewHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public void onCancel() {
        //noop
    }

    @Override
    public void onChooseColor(int position, int color) {
        contact.setColor(color);
        ImageUtils.applyDefaultImage(contact);
        // Uses the holder's current adapter position, not one captured when the listener was made,
        // so the right row refreshes even after items have moved.
        adapter.notifyItemChanged(holder.getAdapterPosition());
        adapter.saveContacts();
        WidgetUpdater.notifyDataChanged(adapter.context);
    }
}
