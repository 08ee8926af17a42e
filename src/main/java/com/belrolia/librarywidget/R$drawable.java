package com.belrolia.librarywidget;

/**
 * The library's drawables: the app's own ids (com.mivavan.widgets.R.drawable).
 */
public final class R$drawable {
    public static final int action_airplane = com.mivavan.widgets.R.drawable.action_airplane;
    public static final int action_autosync = com.mivavan.widgets.R.drawable.action_autosync;
    public static final int action_bluetooth = com.mivavan.widgets.R.drawable.action_bluetooth;
    public static final int action_flashlight = com.mivavan.widgets.R.drawable.action_flashlight;
    public static final int action_wifi = com.mivavan.widgets.R.drawable.action_wifi;
    public static final int bg_action_dark = com.mivavan.widgets.R.drawable.bg_action_dark;
    public static final int bg_widget_dark = com.mivavan.widgets.R.drawable.bg_widget_dark;
    public static final int prototype_light_small = com.mivavan.widgets.R.drawable.prototype_light_small;
}
