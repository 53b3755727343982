/*
 * Runs when the user confirms delete-all: it empties the speed-call store, reloads and redraws the
 * preview grid, clears the selection, then tells home-screen widgets that the data changed.
 */
package world.media.speed.call.widget.fragment;

import android.content.DialogInterface;

import world.media.speed.call.widget.widget.WidgetUpdater;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {

    final FastCallsFragment fragment;

    DeleteAllConfirmListener(FastCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.dataStore.deleteAll();

        fragment.adapter.reloadContacts();
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.clearSelection();

        WidgetUpdater.notifyDataChanged(fragment.getActivity());

    }

}
