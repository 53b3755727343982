/*
 * Handles the positive button of the permission rationale dialog by asking again only for what was
 * refused, based on the grant array ContactsFragment stored. If contacts were granted it
 * re-requests CALL_PHONE; if only calling was granted it re-requests READ_CONTACTS; otherwise it
 * asks for both under PERMISSIONS_REQUEST_ALL. Each request code routes the answer to its own case
 * in ContactsFragment.onRequestPermissionsResult.
 */
package world.media.speed.call.widget.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import static world.media.speed.call.widget.constants.RequestCodes.PERMISSIONS_REQUEST_ALL;
import static world.media.speed.call.widget.constants.RequestCodes.PERMISSION_CALL_PHONE_REQUEST;
import static world.media.speed.call.widget.constants.RequestCodes.PERMISSION_READ_CONTACTS_REQUEST;

class PermissionDialogListener implements DialogInterface.OnClickListener {

    final ContactsFragment fragment;

    PermissionDialogListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {

            case DialogInterface.BUTTON_POSITIVE:

                // Index 0 is READ_CONTACTS and index 1 is CALL_PHONE, matching the combined
                // request after which this dialog is shown.
                if (fragment.grantResults.length > 0
                        && fragment.grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    fragment.requestPermissions(
                            new String[]{Manifest.permission.CALL_PHONE},
                            PERMISSION_CALL_PHONE_REQUEST);

                } else if (fragment.grantResults.length > 1
                        && fragment.grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // Invoke system dialog for accepting permissions once more
                    fragment.requestPermissions(
                            new String[]{Manifest.permission.READ_CONTACTS},
                            PERMISSION_READ_CONTACTS_REQUEST);

                } else {

                    fragment.requestPermissions(
                            new String[]{Manifest.permission.READ_CONTACTS,
                                    Manifest.permission.CALL_PHONE},
                            PERMISSIONS_REQUEST_ALL);

                }

                break;

            default: // Do nothing...
                break;
        }

    }
}
