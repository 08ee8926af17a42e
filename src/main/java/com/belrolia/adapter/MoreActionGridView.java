/*
 * Supplies one grid cell per SettingToggleAction in the list. A new cell is inflated from
 * item_action with a MoreActionGridViewHolder kept in its tag, and a recycled cell gets its holder
 * back from that tag. Either way, the holder is then rebound to the item at the position.
 */
package com.belrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belrolia.librarywidget.R;
import com.belrolia.model.SettingToggleAction;
import com.belrolia.model.WidgetTheme;

import java.util.List;

public class MoreActionGridView extends ArrayAdapter {
	private LayoutInflater mLayoutInflater;
	/**
	 * Overwritten on each getView call, so it only refers to the last bound cell.
	 */
	MoreActionGridViewHolder holder;
	WidgetTheme widgetTheme;
	private Context context;

	public MoreActionGridView(Context context, List action, WidgetTheme widgetTheme) {
		super(context, 0, action);

		mLayoutInflater = LayoutInflater.from(context);
		this.widgetTheme = widgetTheme;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_action, null);
			holder = new MoreActionGridViewHolder(this, convertView);
		} else {
			holder = (MoreActionGridViewHolder) convertView.getTag();
		}

		SettingToggleAction action = (SettingToggleAction) getItem(position);
		holder.bind(action);

		return holder.mViews;
	}
}
