/*
 * Shows the app's dialogs: a permission-denied toast that opens this app's details screen in
 * system settings, a one-button message dialog, the transparency and column-count settings dialog,
 * and a color picker. showSettings inflates the settings layout, fills its value text, spinner and
 * seek bar from the default SharedPreferences, and gives the spinner and seek bar listeners that
 * hold this instance. The preferences, seekBar, spinner and valueText fields are set only by
 * showSettings, so they stay null until it has run once; the caller's listener handles the
 * positive button.
 */
package world.media.speed.call.widget.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import petrov.kristiyan.colorpicker.ColorPicker;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.model.Contact;

import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_SPINNER_POS;
import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_TRANSPARENCY_LEVEL;

public class SettingsDialog {
    /**
     * Used for preferences, the spinner adapter and the color picker; showSettings builds and
     * inflates with the Activity it is passed instead.
     */
    Context context;
    SharedPreferences preferences;
    SeekBar seekBar;
    Spinner spinner;
    TextView valueText;

    public SettingsDialog(Context context) {
        this.context = context;
    }

    private AdapterView.OnItemSelectedListener createSpinnerListener() {
        return new SpinnerSelectionListener(this);
    }

    private SeekBar.OnSeekBarChangeListener createSeekBarListener() {
        return new SeekBarChangeListener(this);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    /**
     * Shows a toast and opens the app's details screen in the system settings
     */
    public static void showPermissionDenied(final Context context, final int message) {
        Toast.makeText(context, R.string.world_permissions_toast, Toast.LENGTH_LONG).show();
        // The package: URI built from this app's package name makes the settings screen open on
        // this app rather than on a list of apps.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    public static void showMessageDialog(Context context, int message,
                                         DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("OK", listener).create().show();
    }

    /**
     * Shows the dialog for the transparency level and the number of columns
     */
    public void showSettings(Activity activity, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The root is looked up in the activity only as a parent for layout parameters; with
        // attachToRoot false the view is attached by setView.
        RelativeLayout root = (RelativeLayout) activity.findViewById(R.id.dialog_settings_root);
        RelativeLayout dialogView = (RelativeLayout) inflater.inflate(R.layout.dialog_settings, root, false);
        builder.setView(dialogView);
        builder.setNegativeButton(R.string.world_cancel, new DismissClickListener(this));
        builder.setPositiveButton(R.string.ok, listener);
        AlertDialog dialog = builder.create();

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored level wins; with none, both the contains check and the getInt default give 50,
        // so the text shows 50 and the seek bar starts at 50.
        int transparencyLevel = preferences.contains(PREF_TRANSPARENCY_LEVEL) ?
                preferences.getInt(PREF_TRANSPARENCY_LEVEL, 50) : 50;
        valueText = (TextView) dialogView.findViewById(R.id.transparency_pref_value);
        valueText.setText(String.valueOf(transparencyLevel));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.entry_values, R.layout.spinner_layout);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner = (Spinner) dialogView.findViewById(R.id.num_columns_value);
        if (spinner != null) {
            spinner.setAdapter(adapter);
        }
        // The stored spinner position defaults to 1, the second entry of entry_values.
        spinner.setSelection(preferences.getInt(PREF_SPINNER_POS, 1));
        spinner.setOnItemSelectedListener(createSpinnerListener());

        seekBar = (SeekBar) dialogView.findViewById(R.id.transparency_level);
        seekBar.setProgress(transparencyLevel);
        seekBar.setOnSeekBarChangeListener(createSeekBarListener());

        dialog.show();
    }

    public void showPlaceholder(Context context, DialogInterface.OnClickListener onClickListener) {

    }

    public void showColorPicker(Contact contact, ColorPicker.OnChooseColorListener callback) {
        ColorPicker dialog = new ColorPicker(context);
        dialog.setTitle(context.getResources().getString(R.string.world_select_color));
        dialog.setDefaultColorButton(ContextCompat.getColor(context, R.color.colorAccent));
        // The callback receives the color the user picks; the accent color is set as the picker's
        // default button color.
        dialog.setOnChooseColorListener(callback).show();
    }
}
