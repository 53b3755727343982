/*
 * Main-thread handler that fills the exit grid once LoadLinksTask posts message 0, and does so
 * only when randomApps has at least one entry.
 */
package world.media.speed.call.widget.activity;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {

    final Activity_Exit exitActivity;

    ExitHandler(Activity_Exit exitActivity) {
        this.exitActivity = exitActivity;
    }

    /*
    * Handlers for populating grid view
    *
    *
    */
    @Override
    public void handleMessage(Message msg) {
        // Only code 0 is handled; other codes, such as the 99 posted when loading throws, pass
        // through with no effect.
        switch (msg.what) {
            case 0:
                if (exitActivity.randomApps.size() > 0) {
                    exitActivity.populateGrid(exitActivity.randomApps);
                }
                break;
        }
    }
}
