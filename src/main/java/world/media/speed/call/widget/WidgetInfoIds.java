/*
 * Holds one int constant, widget_info_vers_1_2_3, fixed at 2131034112.
 */
package world.media.speed.call.widget;

public final class WidgetInfoIds {
    public static final int widget_info_vers_1_2_3 = 2131034112;
}
