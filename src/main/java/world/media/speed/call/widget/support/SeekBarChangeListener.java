/*
 * Mirrors a SeekBar's progress into the dialog's valueText as a decimal string on every change,
 * including changes made by setProgress, since fromUser is not checked; touch start and stop do
 * nothing.
 */
package world.media.speed.call.widget.support;

import android.widget.SeekBar;

/**
 * Keeps the dialog's number on the seek bar's progress.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsDialog dialog;

    SeekBarChangeListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.valueText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
