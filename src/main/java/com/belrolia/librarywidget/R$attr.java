package com.belrolia.librarywidget;

/**
 * The library's theme attributes: the app's own ids (com.mivavan.widgets.R.attr).
 */
public final class R$attr {
    public static final int bg_action = com.mivavan.widgets.R.attr.bg_action;
    public static final int bg_widget = com.mivavan.widgets.R.attr.bg_widget;
    public static final int color_disable = com.mivavan.widgets.R.attr.color_disable;
    public static final int color_enable = com.mivavan.widgets.R.attr.color_enable;
    public static final int name_theme = com.mivavan.widgets.R.attr.name_theme;
    public static final int prototype = com.mivavan.widgets.R.attr.prototype;
}
