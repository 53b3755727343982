/*
 * Array adapter that turns AppItem entries into grid cells, each with a pulsing icon and a name.
 * getView reuses a recycled row when it gets one, reading its views from the LinkViewHolder tag,
 * and otherwise inflates the layout passed in. The current holder is stored in the activity's
 * holder field, and icons load through the activity's shared ImageLoader.
 */
package world.media.speed.call.widget.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import world.media.speed.call.widget.R;

class LinkAdapter extends ArrayAdapter {

    final Activity_Exit exitActivity;

    int layoutResId;
    Context context;
    ArrayList<AppItem> items = new ArrayList<>();


    public LinkAdapter(Activity_Exit exitActivity, Context context, int layoutResourceId,  ArrayList<AppItem> data) {
        super(context, layoutResourceId, data);
        this.exitActivity = exitActivity;
        this.layoutResId = layoutResourceId;
        this.context = context;
        // Keeps the same list object the grid was built from, so getView indexes into it by
        // position.
        this.items = data;
    }

    /*
    * Handle the view(icon and title) for grid item
    *
    */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Casts context to Activity to get its inflater, so the adapter must be built with an
            // Activity as its context, as populateGrid does.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            exitActivity.holder = new LinkViewHolder();
            exitActivity.holder.icon = (ImageView) row.findViewById(R.id.exit_page_appicon);
            exitActivity.holder.name = (TextView) row.findViewById(R.id.exit_page_appname);
            // Storing the holder as the row's tag lets a recycled row skip the findViewById
            // lookups.
            row.setTag(exitActivity.holder);
        } else {
            exitActivity.holder = (LinkViewHolder) row.getTag();
        }

        // Scales the icon from full size to 90% around its centre. With a 600 ms duration,
        // infinite repeat and reverse mode, it shrinks and grows back in a 1.2 s cycle.
        final ScaleAnimation grow = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        exitActivity.holder.icon.startAnimation(grow);
        grow.setDuration(600);
        grow.setInterpolator(new LinearInterpolator());
        grow.setRepeatCount(Animation.INFINITE);
        grow.setRepeatMode(Animation.REVERSE);
        AppItem item = items.get(position);
        // Fetches the icon by URL into this cell's ImageView, which relies on onCreate having
        // initialised the ImageLoader.
        exitActivity.imageLoader.displayImage(item.getIconUrl(), exitActivity.holder.icon);
        exitActivity.holder.name.setText(item.getAppName());
        // setTextSize with a plain float uses scaled pixels, so this is 18sp.
        exitActivity.holder.name.setTextSize(18);
        return row;
    }
}
