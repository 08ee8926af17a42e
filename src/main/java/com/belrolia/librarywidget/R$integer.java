package com.belrolia.librarywidget;

/**
 * These are ids of integer resources, not the integers themselves; read each value with
 * Resources.getInteger. All share the 0x7F0C prefix: 2131492864 is 0x7F0C0000.
 */
public final class R$integer {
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
