/*
 * Click listener that dismisses the alert dialog it was built with; showAlert in Activity_Exit
 * passes it both the activity and that dialog.
 */
package world.media.speed.call.widget.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener{

    private final AlertDialog dialog;

    final Activity_Exit exitActivity;

    AlertDismissListener(Activity_Exit exitActivity, AlertDialog alertDialog) {
        this.exitActivity = exitActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();

    }
}
