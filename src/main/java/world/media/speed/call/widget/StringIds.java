/*
 * Maps 103 string names to int values that together fill 2131230720 to 2131230822 with no gaps or
 * repeats, so each value picks out exactly one name. The fields are listed alphabetically, but
 * their numbers follow a different order, so a field's neighbour in the list does not predict its
 * value: abc_action_bar_home_description is 2131230764, while the next field is 2131230768. Each
 * field is a constant expression, so it can serve as a switch case label, and javac copies it into
 * the classes that read it.
 */
package world.media.speed.call.widget;

public final class StringIds {
    /**
     * The abc_ names span 2131230763 (abc_action_mode_done) to 2131230782 (abc_capital_off). The
     * one non-abc_ value inside that span is status_bar_notification_info_overflow, at 2131230780.
     */
    public static final int abc_action_bar_home_description = 2131230764;
    public static final int abc_action_bar_home_description_format = 2131230768;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230769;
    public static final int abc_action_bar_up_description = 2131230765;
    public static final int abc_action_menu_overflow_description = 2131230766;
    public static final int abc_action_mode_done = 2131230763;
    public static final int abc_activity_chooser_view_see_all = 2131230777;
    public static final int abc_activitychooserview_choose_application = 2131230776;
    public static final int abc_capital_off = 2131230782;
    public static final int abc_capital_on = 2131230781;
    public static final int abc_search_hint = 2131230771;
    public static final int abc_searchview_description_clear = 2131230773;
    public static final int abc_searchview_description_query = 2131230772;
    public static final int abc_searchview_description_search = 2131230770;
    public static final int abc_searchview_description_submit = 2131230774;
    public static final int abc_searchview_description_voice = 2131230775;
    public static final int abc_shareactionprovider_share_with = 2131230779;
    public static final int abc_shareactionprovider_share_with_application = 2131230778;
    public static final int abc_toolbar_collapse_description = 2131230767;
    /**
     * accept (2131230722) and decline (2131230723) are adjacent in value but far apart in the
     * list. They sit just above store_picture_title (2131230720, the lowest value in the class)
     * and store_picture_message (2131230721).
     */
    public static final int accept = 2131230722;
    /**
     * app_name, at 2131230793, falls inside the world_ run, between world_action_take_photo
     * (2131230792) and world_cancel (2131230794).
     */
    public static final int app_name = 2131230793;
    public static final int appbar_scrolling_view_behavior = 2131230783;
    public static final int auth_google_play_services_client_facebook_display_name = 2131230727;
    public static final int auth_google_play_services_client_google_display_name = 2131230726;
    public static final int banner = 2131230821;
    public static final int cast_notification_connected_message = 2131230757;
    public static final int cast_notification_connecting_message = 2131230756;
    public static final int cast_notification_disconnect = 2131230758;
    public static final int character_counter_pattern = 2131230784;
    public static final int colorpicker_dialog_cancel = 2131230818;
    public static final int colorpicker_dialog_ok = 2131230819;
    public static final int colorpicker_dialog_title = 2131230820;
    /**
     * The common_google_play_services_ names run from 2131230728 (…notification_ticker) to
     * 2131230759 (…unknown_issue). The cast_notification_ names (2131230756–2131230758),
     * common_open_on_phone (2131230748) and the two common_signin_button_ names
     * (2131230754–2131230755) are mixed in among them.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131230749;
    public static final int common_google_play_services_enable_button = 2131230735;
    public static final int common_google_play_services_enable_text = 2131230734;
    public static final int common_google_play_services_enable_title = 2131230733;
    public static final int common_google_play_services_install_button = 2131230732;
    public static final int common_google_play_services_install_text_phone = 2131230730;
    public static final int common_google_play_services_install_text_tablet = 2131230731;
    public static final int common_google_play_services_install_title = 2131230729;
    public static final int common_google_play_services_invalid_account_text = 2131230744;
    public static final int common_google_play_services_invalid_account_title = 2131230743;
    public static final int common_google_play_services_network_error_text = 2131230742;
    public static final int common_google_play_services_network_error_title = 2131230741;
    public static final int common_google_play_services_notification_ticker = 2131230728;
    public static final int common_google_play_services_restricted_profile_text = 2131230753;
    public static final int common_google_play_services_restricted_profile_title = 2131230752;
    public static final int common_google_play_services_sign_in_failed_text = 2131230751;
    public static final int common_google_play_services_sign_in_failed_title = 2131230750;
    public static final int common_google_play_services_unknown_issue = 2131230759;
    public static final int common_google_play_services_unsupported_text = 2131230746;
    public static final int common_google_play_services_unsupported_title = 2131230745;
    public static final int common_google_play_services_update_button = 2131230747;
    public static final int common_google_play_services_update_text = 2131230737;
    public static final int common_google_play_services_update_title = 2131230736;
    public static final int common_google_play_services_updating_text = 2131230740;
    public static final int common_google_play_services_updating_title = 2131230739;
    public static final int common_google_play_services_wear_update_text = 2131230738;
    public static final int common_open_on_phone = 2131230748;
    public static final int common_signin_button_text = 2131230754;
    public static final int common_signin_button_text_long = 2131230755;
    public static final int create_calendar_message = 2131230725;
    public static final int create_calendar_title = 2131230724;
    public static final int decline = 2131230723;
    /**
     * intrestial holds 2131230822, the highest value in the class. It is one above banner
     * (2131230821), and the colorpicker_dialog_ names just below take 2131230818 to 2131230820.
     */
    public static final int intrestial = 2131230822;
    public static final int ok = 2131230808;
    /**
     * ViewIds has a field with this same name at 2131296480. The class prefix decides which number
     * a reader gets.
     */
    public static final int place_autocomplete_clear_button = 2131230761;
    public static final int place_autocomplete_search_hint = 2131230760;
    public static final int status_bar_notification_info_overflow = 2131230780;
    public static final int store_picture_message = 2131230721;
    public static final int store_picture_title = 2131230720;
    public static final int wallet_buy_button_place_holder = 2131230762;
    public static final int world_action_change_color = 2131230786;
    public static final int world_action_delete_all = 2131230787;
    public static final int world_action_from_gallery = 2131230788;
    public static final int world_action_refresh = 2131230789;
    public static final int world_action_remove_photo = 2131230790;
    public static final int world_action_search = 2131230791;
    public static final int world_action_take_photo = 2131230792;
    public static final int world_cancel = 2131230794;
    public static final int world_columns_preference_summary = 2131230795;
    public static final int world_columns_preference_title = 2131230796;
    public static final int world_contact_added = 2131230797;
    public static final int world_contact_already_exists = 2131230798;
    public static final int world_delet_all_btn = 2131230799;
    public static final int world_delete_all_confirm_message = 2131230800;
    public static final int world_delete_all_renouncment_message = 2131230801;
    public static final int world_dialog_numbers = 2131230802;
    public static final int world_empty_string = 2131230803;
    public static final int world_nothing_is_chosen = 2131230804;
    public static final int world_num_columns_value = 2131230805;
    public static final int world_numbers1 = 2131230806;
    public static final int world_numbers2 = 2131230807;
    public static final int world_permissions_camera_toast = 2131230809;
    public static final int world_permissions_dialog = 2131230810;
    public static final int world_permissions_toast = 2131230811;
    /**
     * At 2131230785, this is the lowest world_ value. It sits below world_action_change_color
     * (2131230786) even though it comes after it alphabetically.
     */
    public static final int world_search_menu_title = 2131230785;
    public static final int world_select_color = 2131230812;
    public static final int world_tab_add = 2131230813;
    public static final int world_tab_delete = 2131230814;
    public static final int world_transparency_preference_summary = 2131230815;
    public static final int world_transparency_preference_title = 2131230816;
    /**
     * Closes the world_ run at 2131230817. The run from 2131230785 up to here is broken only by
     * app_name (2131230793) and ok (2131230808).
     */
    public static final int world_widget_preferences = 2131230817;
}
