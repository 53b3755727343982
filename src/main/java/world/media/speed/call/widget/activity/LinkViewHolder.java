/*
 * Holds one grid cell's icon and name views, kept as the row's tag.
 */
package world.media.speed.call.widget.activity;

import android.widget.ImageView;
import android.widget.TextView;

class LinkViewHolder {

    /**
     * App icon
     */
    ImageView icon;
    
    /**
     * App name 
     */
    TextView name;
    
}
