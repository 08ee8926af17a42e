package com.belrolia.librarywidget;

/**
 * The library's string resources: the app's own ids (com.mivavan.widgets.R.string).
 */
public final class R$string {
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
