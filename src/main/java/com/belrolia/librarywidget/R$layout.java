package com.belrolia.librarywidget;

/**
 * Ids of layout resources, passed to calls such as setContentView or LayoutInflater.inflate. Each
 * is 0x7F030000 plus an entry number: 2130903040 is 0x7F030000 and 2130903131 is 0x7F03005B.
 * Because these are compile-time constants, callers keep old values until recompiled, and every
 * value must match the packaged resource table.
 */
public final class R$layout {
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
     * R$id only resolves inside the layout that actually contains it.
     */
    public static final int toggle_action_notification = 2130903127;
    public static final int toggle_action_widget = 2130903128;
    public static final int widget_choosetheme_fragment = 2130903129;
    public static final int widget_option_activity = 2130903130;
    public static final int widget_pin_fragment = 2130903131;
}
