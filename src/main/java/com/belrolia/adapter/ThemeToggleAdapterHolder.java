/*
 * Shows one theme's name and preview image, and checks its radio button when the theme's mKeyTheme
 * equals the current theme stored in the database for the adapter's folder.
 */
package com.belrolia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrolia.db.DbAction;
import com.belrolia.librarywidget.R;
import com.belrolia.model.WidgetTheme;

class ThemeToggleAdapterHolder {
	ImageView iv_Theme_ThemeFragment;
	TextView tv_NameTheme_ThemeFragment;
	RadioButton rb_ThemeFragment;

	final ThemeToggleAdapter adapter;
	View mViews;

	public ThemeToggleAdapterHolder(ThemeToggleAdapter adapter, View mViews) {
		this.adapter = adapter;
		this.mViews = mViews;
		iv_Theme_ThemeFragment = (ImageView) mViews.findViewById(R.id.iv_ItemStyle_ThemeFragment);
		tv_NameTheme_ThemeFragment = (TextView) mViews.findViewById(R.id.tv_NameTheme_ThemeFragment);
		rb_ThemeFragment = (RadioButton) mViews.findViewById(R.id.rb_ThemeFragment);
		mViews.setTag(this);
	}

	public void bind(WidgetTheme widgetTheme) {
		// The first getInstance call opens the database; later calls return the same object.
		DbAction dbAction = DbAction.getInstance(adapter.getContext());
		tv_NameTheme_ThemeFragment.setText(widgetTheme.name_theme);
		iv_Theme_ThemeFragment.setImageResource(widgetTheme.prototype);
		// Queried on every bind, so a theme saved by updateTableFolder shows on the next redraw; a
		// missing folder row yields -1.
		int key_theme = dbAction.getKeyThemeCurrent(adapter.key_parent);
		rb_ThemeFragment.setChecked(key_theme == widgetTheme.mKeyTheme);
	}

}
