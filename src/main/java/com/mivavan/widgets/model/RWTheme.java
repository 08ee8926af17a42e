/*
 * Loads a widget theme's drawables, colors and alpha from a style chosen by key. The key picks a
 * style from a resource array, and that style is applied to the given context's theme. Thirteen
 * attributes are then read into fields, some declared here and some inherited from WidgetTheme.
 * Attributes the style leaves out fall back to fixed defaults.
 */
package com.mivavan.widgets.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.mivavan.widgets.R;
import com.belrolia.model.WidgetTheme;

public class RWTheme extends WidgetTheme {
	public int bg_main_21;
	public int bg_main_11;
	public int bg_action_11;
	public int is_default_theme;
	public int alpha_RW;
	// drawables for styles
	public int bg_action_center;
	public int bg_action_left;
	public int bg_action_right;

	public RWTheme(Context context, int key_RW) {

		Resources.Theme aTheme = context.getTheme();

		mKeyTheme = key_RW;
		// This must be set before getThemeResId runs, because that method reads the resource array
		// through this context.
		this.context = context;

		int mStyle = getThemeResId(key_RW);

		// Both calls alter the theme of the passed-in context, so the style stays applied to it
		// after construction.
		context.setTheme(mStyle);
		aTheme.applyStyle(mStyle, true);

		// The array order fixes the indexes used below; inserting an attribute means shifting
		// every later index.
		TypedArray a = aTheme
				.obtainStyledAttributes(new int[] {
						/* 0 */R.attr.is_default,
						/* 1 */R.attr.prototype_RW,
						/* 2 */R.attr.bg_RW_41,
						/* 3 */R.attr.bg_RW_21,
						/* 4 */R.attr.bg_RW_11,
						/* 5 */R.attr.bg_action_RW,
						/* 6 */R.attr.bg_action_RW_11,
						/* 7 */R.attr.color_enable_RW,
						/* 8 */R.attr.color_disable_RW,
						/* 9 */R.attr.alpha_RW,
						/* 10 */R.attr.bg_action_center,
						/* 11 */R.attr.bg_action_left,
						/* 12 */R.attr.bg_action_right });

		this.is_default_theme = a.getInt(0, 1);
		this.prototype = a
				.getResourceId(1, R.drawable.prototype_dark_small);
		this.bg_main = a
				.getResourceId(2, R.drawable.bg_theme_polygon_pink_41);
		this.bg_main_21 = a
				.getResourceId(3, R.drawable.bg_theme_polygon_pink_21);
		this.bg_main_11 = a
				.getResourceId(4, R.drawable.bg_theme_polygon_pink_11);
		this.bg_action = a.getResourceId(5,
				R.drawable.bg_action_theme_polygon_41);
		this.bg_action_11 = a.getResourceId(6,
				R.drawable.bg_action_theme_polygon_11);
		// The attribute holds a color resource id, which is resolved here to the actual color
		// value.
		this.color_enable = context.getResources().getColor(
				a.getResourceId(7, R.color.color_filter_enable_polygon));
		this.color_disable = context.getResources().getColor(
				a.getResourceId(8, R.color.color_filter_disable_polygon));
		this.alpha_RW = a.getInt(9, 255);

		// define background for styles
		this.bg_action_center = a.getResourceId(10,
				R.drawable.bg_action_theme_default_dark_center_active);
		this.bg_action_left = a.getResourceId(11,
				R.drawable.bg_action_theme_default_dark_left_active);
		this.bg_action_right = a.getResourceId(12,
				R.drawable.bg_action_theme_default_dark_right_active);

		a.recycle();
	}

	@Override
	public int getThemeResId(int key_RW) {
		TypedArray a = context.getResources().obtainTypedArray(
				R.array.list_theme_RW);

		// Returns 0 when the key is outside the array or the entry is not a resource.
		int resId = a.getResourceId(key_RW, 0);
		a.recycle();
		return resId;
	}

}
