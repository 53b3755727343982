/*
 * Callback for an item view at a position, tapped or long-pressed.
 */
package world.media.speed.call.widget.listeners;

import android.view.View;

public interface ItemListener {

    void onItemSelected(View view, int position, boolean isLongClick);

}
