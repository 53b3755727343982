/*
 * Selection listener that showSettings attaches to the column-count spinner, holding the
 * SettingsDialog that created it.
 */
package world.media.speed.call.widget.support;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final SettingsDialog dialog;

    SpinnerSelectionListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
