/*
 * Resolves one widget theme from a key: the key picks a style from a resource array, that style is
 * applied to the context's theme, and six styled attributes are read into public fields. These
 * fields hold a theme name, a preview drawable, two background drawables and two tint colours. The
 * tint colours are then used to pick a colour for the on or off state and to tint icon drawables.
 */
package com.belrolia.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.belrolia.librarywidget.R;

public class WidgetTheme {

    public Context context;

    public int bg_main;
    public int bg_action;
    public String name_theme;
    public int prototype;

    public int color_enable;
    public int color_disable;
    public int mKeyTheme;

    public WidgetTheme() {

    }

    /**
     * getThemeResId reads through this.context, so the context is stored before that call. The
     * theme object was fetched before setTheme, so the style is also applied to it directly with
     * force true, letting its values override ones already set.
     */
    public WidgetTheme(Context context, int keyTheme) {

        Resources.Theme theme = context.getTheme();
        mKeyTheme = keyTheme;
        this.context = context;
        int themeResId = getThemeResId(keyTheme);
        this.context.setTheme(themeResId);
        theme.applyStyle(themeResId, true);

        int[] attrs = {R.attr.name_theme, R.attr.prototype, R.attr.bg_widget, R.attr.bg_action, R.attr.color_enable, R.attr.color_disable};

        // Indexes 0 to 5 below follow the order of attrs, and each second argument is the value
        // used when the theme leaves that attribute unset.
        TypedArray array = theme.obtainStyledAttributes(attrs);

        name_theme = context.getString(array.getResourceId(0, R.string.theme_light));

        prototype = array.getResourceId(1, R.drawable.prototype_light_small);

        bg_main = array.getResourceId(2, R.drawable.bg_widget_dark);

        bg_action = array.getResourceId(3, R.drawable.bg_action_dark);

        color_enable = array.getColor(4,
                Color.BLACK);

        color_disable = array.getColor(5,
                Color.WHITE);

        array.recycle();
    }

    /**
     * Returns color_enable for the on state and color_disable for the off state.
     */
    public int getColorFilter(boolean stateTegle) {
        return stateTegle ? color_enable : color_disable;
    }

    public Drawable getDrawableIcon(int resId, boolean stateTegle) {
        // mutate() gives this drawable its own state, so the colour filter does not spread to
        // other drawables loaded from the same resource.
        Drawable drawable = this.context.getResources().getDrawable(resId).mutate();
        drawable.setColorFilter(stateTegle ? color_enable : color_disable,
                PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public int getThemeResId(int keyTheme) {
        // keyTheme is an index into the list_theme_widget array, and 0 is returned when that entry
        // holds no resource.
        TypedArray array = context.getResources().obtainTypedArray(R.array.list_theme_widget);
        int id = array.getResourceId(keyTheme, 0);
        array.recycle();
        return id;
    }

}
