/*
 * Holds three int constants, 2131689472 to 2131689474, numbered in the alphabetical order of their
 * names.
 */
package world.media.speed.call.widget;

public final class MenuIds {
    public static final int menu_edit_photo = 2131689472;
    public static final int menu_fastcalls = 2131689473;
    public static final int menu_main = 2131689474;
}
