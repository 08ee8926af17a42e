package com.belrolia.librarywidget;

/**
 * The library's array resources: the app's own ids (com.mivavan.widgets.R.array).
 */
public final class R$array {
    public static final int list_theme_widget = com.mivavan.widgets.R.array.list_theme_widget;
}
