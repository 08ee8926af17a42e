/*
 * Supplies grid cells for pin selection, showing each SettingToggleAction through a
 * PinActionGridViewHolder. The holder is created with a newly inflated item_action_pin cell and
 * stored in its tag, then rebound on every getView call, including for recycled cells.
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

public class PinActionGridView extends ArrayAdapter {

	private LayoutInflater mLayoutInflater;
	/**
	 * Holds only the most recently bound holder; each getView replaces it.
	 */
	PinActionGridViewHolder holder;
	WidgetTheme mWidgetTheme;
	private Context mContext;

	public PinActionGridView(Context context, List objects, WidgetTheme widgetTheme) {
		super(context, 0, objects);
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mWidgetTheme = widgetTheme;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_action_pin,
					null);
			holder = new PinActionGridViewHolder(this, convertView);
		} else {
			holder = (PinActionGridViewHolder) convertView.getTag();
		}
		SettingToggleAction toggle = (SettingToggleAction) getItem(position);
		holder.bind(toggle);
		return holder.mViews;
	}

	/**
	 * Only calls the ArrayAdapter version, which notifies observers so the grid rebinds its cells.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
