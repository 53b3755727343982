/*
 * Names the shared preference keys under which the settings dialog stores transparency, spinner
 * position and column count.
 */
package world.media.speed.call.widget.constants;

public class PreferenceKeys {

    // Preference Keys
    public static final String PREF_TRANSPARENCY_LEVEL = "TRANSPARENCY_LEVEL";
    public static final String PREF_SPINNER_POS = "SPINNER_POS";
    public static final String PREF_NUM_COLUMNS = "NUM_COLUMNS";

}
