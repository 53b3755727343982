/*
 * Saves the settings dialog's values when its button is pressed, then re-lays out the speed-call
 * grid and broadcasts a widget update so home-screen widgets pick up the change.
 */
package world.media.speed.call.widget.fragment;

import android.content.DialogInterface;

import world.media.speed.call.widget.widget.WidgetUpdater;

import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_NUM_COLUMNS;
import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_SPINNER_POS;
import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_TRANSPARENCY_LEVEL;

class SettingsSaveListener implements DialogInterface.OnClickListener {

    final SettingsClickListener clickListener;

    SettingsSaveListener(SettingsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The seek bar progress becomes the transparency level that applyPreferences turns into a
        // background colour with percentToColor.
        clickListener.fragment.preferences.edit()
                .putInt(PREF_TRANSPARENCY_LEVEL,

                        clickListener.fragment.settingsDialog.getSeekBar()
                                .getProgress())

                .apply();

        // The column count is parsed from the spinner item's text, so a label of "3" stores 3.
        // Non-numeric text throws NumberFormatException after the transparency is already saved,
        // and the steps below are skipped.
        clickListener.fragment.preferences.edit()
                .putInt(PREF_NUM_COLUMNS,

                        Integer.parseInt(

                                clickListener.fragment.settingsDialog.getSpinner()
                                        .getSelectedItem()

                                        .toString())

                )

                .apply();

        // The spinner position is stored separately from the parsed column count.
        clickListener.fragment.preferences.edit()
                .putInt(PREF_SPINNER_POS,

                        clickListener.fragment.settingsDialog.getSpinner()
                                .getSelectedItemPosition())

                .apply();

        // Runs after the three apply calls; apply updates the in-memory preferences at once, so
        // applyPreferences reads the new values.
        clickListener.fragment.applyPreferences();
        WidgetUpdater.sendUpdateBroadcast(clickListener.fragment.getActivity());

    }
}
