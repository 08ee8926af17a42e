/*
 * Holds the icon, pin marker and label of one pin-grid cell and fills them from a
 * SettingToggleAction with the adapter's context and mWidgetTheme.
 */
package com.belrolia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrolia.librarywidget.R;
import com.belrolia.model.SettingToggleAction;

class PinActionGridViewHolder {
	ImageView iv_ActionPin_WidgetOptionActivity;
	ImageView iv_isPin;
	TextView tv_NameActionPin_WidgetOptionActivity;

	final PinActionGridView adapter;
	View mViews;

	public PinActionGridViewHolder(PinActionGridView adapter, View mViews) {
		this.adapter = adapter;
		this.mViews = mViews;
		iv_ActionPin_WidgetOptionActivity = (ImageView) mViews
				.findViewById(R.id.iv_actionPin_WidgetOptionActivity);
		iv_isPin = (ImageView) mViews.findViewById(R.id.iv_isPin);
		tv_NameActionPin_WidgetOptionActivity = (TextView) mViews
				.findViewById(R.id.tv_NameActionPin_WidgetOptionActivity);

		mViews.setTag(this);
	}

	public void bind(SettingToggleAction action) {
		iv_ActionPin_WidgetOptionActivity.setImageDrawable(action.getDrawablePin(adapter.getContext(), adapter.mWidgetTheme));
		// Only a pin value of exactly 1 shows the marker, and 0 or any other value hides it.
		// INVISIBLE rather than GONE keeps the marker's space, so cells keep one layout either
		// way.
		if(action.getPin() == 1) {
			iv_isPin.setVisibility(View.VISIBLE);
		} else {
			iv_isPin.setVisibility(View.INVISIBLE);
		}
		tv_NameActionPin_WidgetOptionActivity.setText(action.getLabel(adapter.getContext()));
	}

}
