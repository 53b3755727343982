/*
 * Holds seven int constants whose values fill the block 2131492864 to 2131492870 with no gaps or
 * repeats, listed alphabetically by name rather than by value.
 */
package world.media.speed.call.widget;

public final class IntegerValues {
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int abc_max_action_buttons = 2131492869;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int design_snackbar_text_max_lines = 2131492870;
    public static final int google_play_services_version = 2131492864;
    public static final int status_bar_notification_info_maxnum = 2131492867;
}
