/*
 * Holds the intent action and extra key strings shared across the widget code, each qualified with
 * the package name.
 */
package world.media.speed.call.widget.constants;

public class IntentKeys {
    // Intents
    public static final String CALL_ACTION = "world.media.speed.call.widget.CALL_ACTION";
    public static final String EXTRA_ITEM = "world.media.speed.call.widget.EXTRA_ITEM";
    public static final String TAB_SELECT = "world.media.speed.call.widget.constants.TAB_SELECT";

}
