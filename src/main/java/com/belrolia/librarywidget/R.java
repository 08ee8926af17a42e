package com.belrolia.librarywidget;

/**
 * The library's resource ids, one nested class for each resource type.
 */
public final class R {
    /**
     * The library's array resources: the app's own ids (com.mivavan.widgets.R.array).
     */
    public static final class array {
        public static final int list_theme_widget = com.mivavan.widgets.R.array.list_theme_widget;
    }

    /**
     * The library's theme attributes: the app's own ids (com.mivavan.widgets.R.attr).
     */
    public static final class attr {
        public static final int bg_action = com.mivavan.widgets.R.attr.bg_action;
        public static final int bg_widget = com.mivavan.widgets.R.attr.bg_widget;
        public static final int color_disable = com.mivavan.widgets.R.attr.color_disable;
        public static final int color_enable = com.mivavan.widgets.R.attr.color_enable;
        public static final int name_theme = com.mivavan.widgets.R.attr.name_theme;
        public static final int prototype = com.mivavan.widgets.R.attr.prototype;
    }

    /**
     * The library's drawables: the app's own ids (com.mivavan.widgets.R.drawable).
     */
    public static final class drawable {
        public static final int action_airplane = com.mivavan.widgets.R.drawable.action_airplane;
        public static final int action_autosync = com.mivavan.widgets.R.drawable.action_autosync;
        public static final int action_bluetooth = com.mivavan.widgets.R.drawable.action_bluetooth;
        public static final int action_flashlight = com.mivavan.widgets.R.drawable.action_flashlight;
        public static final int action_wifi = com.mivavan.widgets.R.drawable.action_wifi;
        public static final int bg_action_dark = com.mivavan.widgets.R.drawable.bg_action_dark;
        public static final int bg_widget_dark = com.mivavan.widgets.R.drawable.bg_widget_dark;
        public static final int prototype_light_small = com.mivavan.widgets.R.drawable.prototype_light_small;
    }

    /**
     * Resource ids for views and other id entries of this package. Each value is a compile-time
     * constant, so the number is copied into every class that reads it when that class is compiled.
     * Changing a value here only reaches callers that are recompiled. Values must match the packaged
     * resource table, or lookups such as findViewById find a different view or none.
     */
    public static final class id {
        /**
         * Every id here is 0x7F0B0000 plus an entry number: 2131427397 is 0x7F0B0045, entry 69. A new
         * value must stay in that range and differ from every other. If two ids were equal, a switch
         * with both as case labels would not compile and lookups would be ambiguous.
         */
        public static final int LinearLayout1 = 2131427397;
        /**
         * action1/icon1/text1 through action5/icon5/text5 run in steps of 3 from 2131427606. For
         * example, action2 is 2131427609, icon2 is 2131427610 and text2 is 2131427611. Code that
         * derives the nth id by arithmetic instead of naming each constant depends on this spacing.
         */
        public static final int action1 = 2131427606;
        public static final int action2 = 2131427609;
        public static final int action3 = 2131427612;
        public static final int action4 = 2131427615;
        public static final int action5 = 2131427618;
        public static final int action_bar = 2131427382;
        public static final int action_bar_activity_content = 2131427328;
        public static final int action_bar_container = 2131427381;
        public static final int action_bar_root = 2131427377;
        public static final int action_bar_spinner = 2131427329;
        public static final int action_bar_subtitle = 2131427364;
        public static final int action_bar_title = 2131427363;
        public static final int action_context_bar = 2131427383;
        public static final int action_menu_divider = 2131427330;
        public static final int action_menu_presenter = 2131427331;
        public static final int action_mode_bar = 2131427379;
        public static final int action_mode_bar_stub = 2131427378;
        public static final int action_mode_close_button = 2131427365;
        public static final int action_ok = 2131427463;
        public static final int action_pin_item = 2131427665;
        public static final int action_rate = 2131427530;
        public static final int action_share = 2131427528;
        public static final int action_website = 2131427529;
        public static final int activity_chooser_view_content = 2131427366;
        public static final int ad_container = 2131427411;
        /**
         * always, never, ifRoom, withText and collapseActionView are ordinary ids in the 0x7F0B range,
         * not bit flags. ORing them together does not produce a show-as-action mask.
         */
        public static final int always = 2131427351;
        public static final int beginning = 2131427348;
        public static final int bottom = 2131427361;
        public static final int btn_guide = 2131427519;
        public static final int btn_report = 2131427518;
        public static final int btn_social_facebook = 2131427527;
        public static final int btn_social_gplus = 2131427525;
        public static final int btn_social_twitter = 2131427526;
        public static final int checkbox = 2131427374;
        public static final int chg_headerDate = 2131427461;
        public static final int chg_headerVersion = 2131427460;
        public static final int chg_row = 2131427456;
        public static final int chg_rowheader = 2131427459;
        public static final int chg_text = 2131427458;
        public static final int chg_textbullet = 2131427457;
        public static final int clprogressbar = 2131427557;
        public static final int collapseActionView = 2131427352;
        public static final int content = 2131427410;
        public static final int decor_content_parent = 2131427380;
        public static final int default_activity_button = 2131427369;
        public static final int dialog = 2131427356;
        /**
         * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo are also plain ids,
         * not display-option bits to combine.
         */
        public static final int disableHome = 2131427341;
        public static final int dropdown = 2131427357;
        public static final int edit_query = 2131427384;
        /**
         * empty and list are this package's own ids, not android.R.id.empty and android.R.id.list.
         * ListFragment and ListActivity look for the platform ids, so they will not pick up views
         * tagged with these.
         */
        public static final int empty = 2131427556;
        public static final int end = 2131427349;
        public static final int error_console = 2131427560;
        public static final int expand_activities_button = 2131427367;
        public static final int expanded_menu = 2131427373;
        public static final int fullscreen_custom_content = 2131427559;
        public static final int gv_GridToggleAction = 2131427581;
        public static final int gv_pinToggleAction_WidgetOptionActivity = 2131427630;
        /**
         * home (2131427333) is this package's id and differs from the platform's android.R.id.home. A
         * menu item id that matches one will never equal the other.
         */
        public static final int home = 2131427333;
        public static final int homeAsUp = 2131427342;
        public static final int icon = 2131427371;
        public static final int icon1 = 2131427607;
        public static final int icon2 = 2131427610;
        public static final int icon3 = 2131427613;
        public static final int icon4 = 2131427616;
        public static final int icon5 = 2131427619;
        public static final int ifRoom = 2131427353;
        public static final int image = 2131427368;
        public static final int image_mivavan = 2131427531;
        public static final int img_app_icon = 2131427520;
        public static final int img_banner = 2131427534;
        public static final int indicator = 2131427628;
        public static final int iv_ItemStyle_ThemeFragment = 2131427509;
        /**
         * iv_Widget_ToggleAction_1 to _5 are consecutive, from 2131427622 to 2131427626. The same
         * caution about computing ids by offset applies.
         */
        public static final int iv_Widget_ToggleAction_1 = 2131427622;
        public static final int iv_Widget_ToggleAction_2 = 2131427623;
        public static final int iv_Widget_ToggleAction_3 = 2131427624;
        public static final int iv_Widget_ToggleAction_4 = 2131427625;
        public static final int iv_Widget_ToggleAction_5 = 2131427626;
        public static final int iv_actionPin_WidgetOptionActivity = 2131427496;
        public static final int iv_action_MoreActionActivity = 2131427493;
        public static final int iv_isPin = 2131427497;
        public static final int iv_menu_option = 2131427579;
        public static final int iv_moreAction = 2131427621;
        public static final int layout_banner = 2131427533;
        public static final int layout_root = 2131427403;
        public static final int lib_logo = 2131427539;
        public static final int linearLayoutRoot = 2131427495;
        public static final int list = 2131427396;
        public static final int listMode = 2131427338;
        public static final int list_item = 2131427370;
        public static final int lv_ListTheme = 2131427627;
        public static final int lv_ourapps = 2131427536;
        public static final int main = 2131427605;
        public static final int main_content = 2131427561;
        public static final int main_content_option_widget = 2131427629;
        public static final int middle = 2131427350;
        public static final int mobihelp_article_listitem_title = 2131427562;
        public static final int mobihelp_attachment_image = 2131427542;
        public static final int mobihelp_attachment_progressbar = 2131427541;
        public static final int mobihelp_category_listitem_title = 2131427563;
        public static final int mobihelp_conversation_attach_image = 2131427574;
        public static final int mobihelp_conversation_divider = 2131427543;
        public static final int mobihelp_conversation_listitem_attachment_image = 2131427567;
        public static final int mobihelp_conversation_reply_group = 2131427544;
        public static final int mobihelp_conversation_reply_text = 2131427575;
        public static final int mobihelp_conversation_send_image_view = 2131427576;
        public static final int mobihelp_conversion_listitem_message = 2131427568;
        public static final int mobihelp_conversion_listitem_message_wrapper = 2131427566;
        public static final int mobihelp_conversion_listitem_name = 2131427565;
        public static final int mobihelp_conversion_listitem_status_text = 2131427569;
        public static final int mobihelp_conversion_listitem_wrapper = 2131427564;
        public static final int mobihelp_feedback_device_screenshot_image = 2131427548;
        public static final int mobihelp_feedback_email = 2131427547;
        public static final int mobihelp_feedback_name = 2131427546;
        public static final int mobihelp_feedback_problem_description = 2131427545;
        public static final int mobihelp_feedback_progressbar = 2131427549;
        public static final int mobihelp_folder_listitem_title = 2131427570;
        public static final int mobihelp_menu_item_contact_us = 2131427664;
        public static final int mobihelp_menu_item_search_solutions = 2131427663;
        public static final int mobihelp_menu_item_submit = 2131427662;
        public static final int mobihelp_solution_progress_bar = 2131427577;
        public static final int mobihelp_support_contact_us = 2131427558;
        public static final int mobihelp_support_my_conversations = 2131427551;
        public static final int mobihelp_support_my_conversations_group = 2131427550;
        public static final int mobihelp_support_my_conversations_image = 2131427552;
        public static final int mobihelp_support_solutions_group = 2131427555;
        public static final int mobihelp_support_solutions_label = 2131427554;
        public static final int mobihelp_support_unread_count_view = 2131427553;
        public static final int mobihelp_ticket_listitem_last_updated = 2131427572;
        public static final int mobihelp_ticket_listitem_subject = 2131427571;
        public static final int mobihelp_ticket_listitem_unread_counter = 2131427573;
        public static final int never = 2131427354;
        public static final int none = 2131427343;
        public static final int normal = 2131427339;
        public static final int page_indicator = 2131427514;
        public static final int pager = 2131427515;
        public static final int pb_waiting = 2131427521;
        public static final int plus_one_button = 2131427532;
        public static final int progress_circular = 2131427334;
        public static final int progress_horizontal = 2131427335;
        public static final int progress_indicator = 2131427578;
        public static final int radio = 2131427376;
        public static final int rb_ThemeFragment = 2131427511;
        public static final int search_badge = 2131427386;
        public static final int search_bar = 2131427385;
        public static final int search_button = 2131427387;
        public static final int search_close_btn = 2131427392;
        public static final int search_edit_frame = 2131427388;
        public static final int search_go_btn = 2131427394;
        public static final int search_mag_icon = 2131427389;
        public static final int search_plate = 2131427390;
        public static final int search_src_text = 2131427391;
        public static final int search_voice_btn = 2131427395;
        public static final int shortcut = 2131427375;
        public static final int showCustom = 2131427344;
        public static final int showHome = 2131427345;
        public static final int showTitle = 2131427346;
        public static final int split_action_bar = 2131427336;
        public static final int submit_area = 2131427393;
        public static final int tabMode = 2131427340;
        public static final int text1 = 2131427608;
        public static final int text2 = 2131427611;
        public static final int text3 = 2131427614;
        public static final int text4 = 2131427617;
        public static final int text5 = 2131427620;
        public static final int text_empty_view = 2131427537;
        public static final int text_error = 2131427517;
        public static final int text_error_weird = 2131427516;
        public static final int text_title = 2131427535;
        public static final int title = 2131427372;
        public static final int top = 2131427362;
        public static final int triangle = 2131427359;
        public static final int tv_NameActionPin_WidgetOptionActivity = 2131427498;
        public static final int tv_NameAction_MoreActionActivity = 2131427494;
        public static final int tv_NameTheme_ThemeFragment = 2131427510;
        public static final int tv_app_desc = 2131427523;
        public static final int tv_app_name = 2131427522;
        public static final int underline = 2131427360;
        public static final int up = 2131427337;
        public static final int useLogo = 2131427347;
        public static final int v_footer = 2131427524;
        public static final int v_header = 2131427538;
        public static final int view = 2131427462;
        public static final int view_divider = 2131427580;
        public static final int webView1 = 2131427540;
        public static final int withText = 2131427355;
        public static final int wrap_content = 2131427358;
    }

    /**
     * These are ids of integer resources, not the integers themselves; read each value with
     * Resources.getInteger. All share the 0x7F0C prefix: 2131492864 is 0x7F0C0000.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 2131492864;
        public static final int abc_config_activityShortDur = 2131492865;
        public static final int abc_max_action_buttons = 2131492866;
        public static final int mivavan_store = 2131492868;
        public static final int default_circle_indicator_orientation = 2131492869;
        public static final int default_title_indicator_footer_indicator_style = 2131492870;
        public static final int default_title_indicator_line_position = 2131492871;
        public static final int default_underline_indicator_fade_delay = 2131492872;
        public static final int default_underline_indicator_fade_length = 2131492873;
        /**
         * size_limit is an id. Comparing it directly with a size compares against 2131492874, not the
         * configured limit.
         */
        public static final int size_limit = 2131492874;
        public static final int style_default_notification = 2131492875;
        public static final int theme_default = 2131492876;
        public static final int theme_default_notification = 2131492877;
        public static final int theme_default_widget = 2131492878;
    }

    /**
     * Ids of layout resources, passed to calls such as setContentView or LayoutInflater.inflate. Each
     * is 0x7F030000 plus an entry number: 2130903040 is 0x7F030000 and 2130903131 is 0x7F03005B.
     * Because these are compile-time constants, callers keep old values until recompiled, and every
     * value must match the packaged resource table.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 2130903040;
        public static final int abc_action_bar_up_container = 2130903041;
        public static final int abc_action_bar_view_list_nav_layout = 2130903042;
        public static final int abc_action_menu_item_layout = 2130903043;
        public static final int abc_action_menu_layout = 2130903044;
        public static final int abc_action_mode_bar = 2130903045;
        public static final int abc_action_mode_close_item_material = 2130903046;
        public static final int abc_activity_chooser_view = 2130903047;
        public static final int abc_activity_chooser_view_list_item = 2130903048;
        public static final int abc_expanded_menu_layout = 2130903049;
        public static final int abc_list_menu_item_checkbox = 2130903050;
        public static final int abc_list_menu_item_icon = 2130903051;
        public static final int abc_list_menu_item_layout = 2130903052;
        public static final int abc_list_menu_item_radio = 2130903053;
        public static final int abc_popup_menu_item_layout = 2130903054;
        public static final int abc_screen_content_include = 2130903055;
        public static final int abc_screen_simple = 2130903056;
        public static final int abc_screen_simple_overlay_action_mode = 2130903057;
        public static final int abc_screen_toolbar = 2130903058;
        public static final int abc_search_dropdown_item_icons_2line = 2130903059;
        public static final int abc_search_view = 2130903060;
        public static final int abc_simple_dropdown_hint = 2130903061;
        public static final int changelogrow_layout = 2130903078;
        public static final int changelogrowheader_layout = 2130903079;
        public static final int fragment_changelogs = 2130903082;
        public static final int item_action = 2130903086;
        public static final int item_action_pin = 2130903087;
        public static final int item_theme_widget_option = 2130903093;
        public static final int lib_activity_about = 2130903095;
        public static final int lib_activity_exception = 2130903096;
        public static final int lib_activity_fragment_wrapper = 2130903097;
        public static final int lib_ads_ourapp = 2130903098;
        public static final int lib_fragment_about = 2130903099;
        public static final int lib_fragment_about_plus = 2130903100;
        public static final int lib_fragment_ourapps = 2130903101;
        public static final int lib_include_about_header = 2130903102;
        public static final int lib_row_ourapp = 2130903103;
        public static final int lib_webview_dialog = 2130903104;
        public static final int mobihelp_activity_attachment_handler = 2130903105;
        public static final int mobihelp_activity_conversation = 2130903106;
        public static final int mobihelp_activity_feedback = 2130903107;
        public static final int mobihelp_activity_solution_list = 2130903108;
        public static final int mobihelp_activity_ticket_list = 2130903109;
        public static final int mobihelp_contactus_footer = 2130903110;
        public static final int mobihelp_custom_webview_screen = 2130903111;
        public static final int mobihelp_listitem_article = 2130903112;
        public static final int mobihelp_listitem_category = 2130903113;
        public static final int mobihelp_listitem_conversation = 2130903114;
        public static final int mobihelp_listitem_folder = 2130903115;
        public static final int mobihelp_listitem_ticket = 2130903116;
        public static final int mobihelp_partial_reply_frame = 2130903117;
        public static final int mobihelp_progressbar = 2130903118;
        public static final int mobihelp_video_loading = 2130903119;
        public static final int moreaction_activity = 2130903120;
        public static final int support_simple_spinner_dropdown_item = 2130903125;
        /**
         * toggle_action_notification and toggle_action_widget are separate layouts. A view id from
         * R.id only resolves inside the layout that actually contains it.
         */
        public static final int toggle_action_notification = 2130903127;
        public static final int toggle_action_widget = 2130903128;
        public static final int widget_choosetheme_fragment = 2130903129;
        public static final int widget_option_activity = 2130903130;
        public static final int widget_pin_fragment = 2130903131;
    }

    /**
     * Ids of menu resources for MenuInflater.inflate. For example, 2131755012 is 0x7F100004.
     */
    public static final class menu {
        public static final int mobihelp_feedback = 2131755009;
        public static final int mobihelp_solutions_list = 2131755010;
        public static final int mobihelp_ticket_list = 2131755011;
        public static final int my_context_menu = 2131755012;
    }

    /**
     * The library's string resources: the app's own ids (com.mivavan.widgets.R.string).
     */
    public static final class string {
        public static final int airplane_label = com.mivavan.widgets.R.string.airplane_label;
        public static final int autosync_label = com.mivavan.widgets.R.string.autosync_label;
        public static final int bluetooth_label = com.mivavan.widgets.R.string.bluetooth_label;
        public static final int fail_to_run_root_cmd = com.mivavan.widgets.R.string.fail_to_run_root_cmd;
        public static final int flashlight_label = com.mivavan.widgets.R.string.flashlight_label;
        public static final int kill_app = com.mivavan.widgets.R.string.kill_app;
        public static final int syncnow_label = com.mivavan.widgets.R.string.syncnow_label;
        public static final int theme_light = com.mivavan.widgets.R.string.theme_light;
        public static final int wifi_label = com.mivavan.widgets.R.string.wifi_label;
    }
}
