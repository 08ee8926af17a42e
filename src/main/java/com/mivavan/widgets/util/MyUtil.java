package com.mivavan.widgets.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mivavan.widgets.model.RWDrawableStyle;

public class MyUtil {
    /**
     * Define color,drawable by Theme is choised
     */
    public static Drawable getDrawableFromStyleId(Context context, int styleId,
                                                  boolean isActive) {
        // Resolves the style's active and inactive drawable ids, then loads the one that isActive
        // selects.
        RWDrawableStyle drawableStyle = new RWDrawableStyle(context, styleId);
        if (isActive) {
            return context.getResources().getDrawable(
                    drawableStyle.drawable_active_theme_default);
        } else {
            return context.getResources()
                    .getDrawable(
                            drawableStyle.drwable_inactive_theme_default);
        }
    }


    /**
     * Same choice as getDrawableFromStyleId, but returns the resource id without loading the
     * drawable.
     */
    public static int getIdDrawableFromStyleId(Context context, int styleId,
                                               boolean isActive) {
        RWDrawableStyle drawableStyle = new RWDrawableStyle(context, styleId);
        if (isActive) {
            return drawableStyle.drawable_active_theme_default;
        } else {
            return drawableStyle.drwable_inactive_theme_default;
        }

    }
}
