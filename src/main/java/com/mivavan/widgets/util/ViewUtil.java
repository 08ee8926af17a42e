/*
 * Sets a view's background with whichever setter the API level offers, chosen through
 * WidgetApp.API16.
 */
package com.mivavan.widgets.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mivavan.widgets.WidgetApp;

public class ViewUtil {

    /**
     * setBackground exists from API 16; older devices take the drawable through
     * setBackgroundDrawable.
     */
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        // Both branches pass the same drawable, so callers need no version check of their own.
        if (WidgetApp.API16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
