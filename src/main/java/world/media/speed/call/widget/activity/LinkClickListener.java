/*
 * Opens a store listing for the package of the tapped AppItem. The click position indexes the
 * links list given at construction, so that list must be in the adapter's order. The market:
 * scheme is tried first, and the same details page over http is the fallback.
 */
package world.media.speed.call.widget.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Opens the store page of the tapped app, or its web page when no store answers.
 */
class LinkClickListener implements AdapterView.OnItemClickListener {

    final Activity_Exit exitActivity;
    private final ArrayList<AppItem> links;

    LinkClickListener(Activity_Exit exitActivity, ArrayList<AppItem> links) {
        this.exitActivity = exitActivity;
        this.links = links;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = links.get(position).getPkgName();
        try {
            exitActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity handles the market: URI; a failure here is not caught
            // inside this method.
            exitActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
