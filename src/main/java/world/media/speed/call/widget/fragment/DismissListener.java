/*
 * Closes the dialog it is attached to; it serves as the cancel button of the delete-all
 * confirmation, so nothing is deleted.
 */
package world.media.speed.call.widget.fragment;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final FastCallsFragment fragment;

    DismissListener(FastCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
