/*
 * Caches the icon and label views of one action cell and fills them from a SettingToggleAction,
 * using the owning adapter's context and widgetTheme.
 */
package com.belrolia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrolia.librarywidget.R;
import com.belrolia.model.SettingToggleAction;

class MoreActionGridViewHolder {
	ImageView mIV_Action_MoreToggelAction;
	TextView mTV_NameAction_MoreToggleAction;

	final MoreActionGridView adapter;
	View mViews;

	public MoreActionGridViewHolder(MoreActionGridView adapter, View mViews) {
		this.adapter = adapter;
		this.mViews = mViews;
		mIV_Action_MoreToggelAction = (ImageView) mViews
				.findViewById(R.id.iv_action_MoreActionActivity);
		mTV_NameAction_MoreToggleAction = (TextView) mViews
				.findViewById(R.id.tv_NameAction_MoreActionActivity);

		// Storing itself as the tag is what lets getView reuse this holder for a recycled view.
		mViews.setTag(this);
	}

	public void bind(SettingToggleAction action) {
		mIV_Action_MoreToggelAction.setImageDrawable(action.getDrawable(adapter.getContext(), adapter.widgetTheme));
		mTV_NameAction_MoreToggleAction.setText(action.getLabel(adapter.getContext()));
		boolean isActiving = action.isActive(adapter.getContext());
		// An active action gets color_enable on its label and an inactive one gets color_disable;
		// the icon drawable also depends on the theme.
		int color = isActiving ? adapter.widgetTheme.color_enable : adapter.widgetTheme.color_disable;
		mTV_NameAction_MoreToggleAction.setTextColor(color);
	}
}
