/*
 * Resolves active and inactive drawable resource ids from a style. It applies the style to the
 * context's theme and reads both attributes, using dark default drawables when the style leaves
 * either one unset.
 */
package com.mivavan.widgets.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.mivavan.widgets.R;

public class RWDrawableStyle {

	public int drawable_active_theme_default;
	public int drwable_inactive_theme_default;

	public RWDrawableStyle(Context context, int mStyle) {

		Resources.Theme aTheme = context.getTheme();

		context.setTheme(mStyle);
		aTheme.applyStyle(mStyle, true);

		TypedArray a = aTheme.obtainStyledAttributes(new int[] {
				R.attr.drawable_state_active, R.attr.drawable_state_inactive });
		this.drawable_active_theme_default = a.getResourceId(0,
				R.drawable.bg_action_theme_default_dark_base_active);

		this.drwable_inactive_theme_default = a.getResourceId(1,
				R.drawable.bg_action_theme_default_dark_base_inactive);

		a.recycle();
	}
}
