/*
 * Click listener on the exit screen's close button that starts Home and then finishes
 * Activity_Exit, so Home replaces the exit screen.
 */
package world.media.speed.call.widget.activity;

import android.content.Intent;
import android.view.View;

class ExitHomeListener implements View.OnClickListener {

    final Activity_Exit exitActivity;

    ExitHomeListener(Activity_Exit exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(exitActivity.getApplicationContext(),Home.class);
        exitActivity.startActivity(intent);
        exitActivity.finish();

    }
}
