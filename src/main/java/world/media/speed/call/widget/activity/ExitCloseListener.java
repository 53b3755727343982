/*
 * Click listener that finishes the exit screen; Activity_Exit attaches it to its yes button.
 */
package world.media.speed.call.widget.activity;

import android.view.View;

class ExitCloseListener implements View.OnClickListener {

    final Activity_Exit exitActivity;

    ExitCloseListener(Activity_Exit exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        exitActivity.finish();
    }
}
