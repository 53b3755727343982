/*
 * Handles both buttons of Splashscreen's permission explanation dialog. OK runs checkPermissions
 * again, which re-requests any permissions still missing, and Cancel ends the splash screen.
 */
package world.media.speed.call.widget.activity;

import android.content.DialogInterface;

class PermissionDialogListener implements DialogInterface.OnClickListener {

    final Splashscreen splashscreen;

    PermissionDialogListener(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                splashscreen.checkPermissions();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                System.gc();
                splashscreen.finish();
                break;
        }
    }
}
