/*
 * Negative-button listener for the settings dialog that dismisses whichever dialog reported the
 * click, keeping the SettingsDialog that created it.
 */
package world.media.speed.call.widget.support;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SettingsDialog dialog;
    DismissClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
