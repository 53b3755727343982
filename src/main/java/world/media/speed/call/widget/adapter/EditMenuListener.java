/*
 * Dispatches the items of a preview contact's edit menu to PreviewAdapter actions: color change,
 * gallery pick, camera photo or photo removal.
 */
package world.media.speed.call.widget.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.model.Contact;

class EditMenuListener implements PopupMenu.OnMenuItemClickListener {
    final PreviewAdapter adapter;
    private final PreviewViewHolder holder;
    private final Contact contact;

    EditMenuListener(PreviewAdapter adapter, PreviewViewHolder holder, Contact contact) {
        this.adapter = adapter;
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Stored before every action, including the gallery and camera ones that finish outside
        // this menu, so getLastSelected reports this row afterwards.
        adapter.lastSelected = holder.getAdapterPosition();

        switch (menuItem.getItemId()) {
            case R.id.change_color:
                adapter.changeColor(contact, holder);
                return true;
            case R.id.from_gallery:
                adapter.pickFromGallery();
                return true;
            case R.id.take_photo:
                adapter.takePhoto();
                return true;
            case R.id.remove_photo:
                adapter.removePhoto(contact, holder);
                return true;
            default:
                // Unknown item ids return false, leaving the click unhandled.
                return false;
        }
    }
}
