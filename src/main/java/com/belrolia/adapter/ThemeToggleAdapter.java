/*
 * Lists WidgetTheme items, one cell each from item_theme_widget_option, with a
 * ThemeToggleAdapterHolder kept in the cell's tag and rebound on every getView call. The holder
 * marks which theme is current for the folder given as key_pr.
 */
package com.belrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belrolia.librarywidget.R;
import com.belrolia.model.WidgetTheme;

import java.util.List;

public class ThemeToggleAdapter extends ArrayAdapter {
	private LayoutInflater mLayoutInflater;
	/**
	 * Folder id that the holder passes to DbAction.getKeyThemeCurrent.
	 */
	int key_parent;
	ThemeToggleAdapterHolder holder;

	public ThemeToggleAdapter(Context context, List themes, int key_pr) {
		super(context, 0, themes);
		mLayoutInflater = LayoutInflater.from(context);
		key_parent = key_pr;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_theme_widget_option, null);
			holder = new ThemeToggleAdapterHolder(this, convertView);
		} else {
			holder = (ThemeToggleAdapterHolder) convertView.getTag();
		}

		WidgetTheme widgetTheme = (WidgetTheme) getItem(position);
		holder.bind(widgetTheme);

		return holder.mViews;
	}
}
