/*
 * Opens the settings dialog from the speed-call screen's settings button and passes it a
 * SettingsSaveListener, which reaches the same fragment through this listener's field.
 */
package world.media.speed.call.widget.fragment;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final FastCallsFragment fragment;

    SettingsClickListener(FastCallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.settingsDialog.showSettings(
                fragment.getActivity(),
                new SettingsSaveListener(this)
        );
    }
}
