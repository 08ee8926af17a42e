/*
 * Pairs a SettingToggleAction with a selected flag. The constructor fixes the action, while
 * setSelected can change the flag later.
 */
package com.mivavan.widgets.model;

import com.belrolia.model.SettingToggleAction;

public class ActionItem {
	private SettingToggleAction mSettingToggleAction;

	private boolean mSelected;

	public ActionItem(SettingToggleAction settingToggleAction, boolean selected) {
		mSettingToggleAction = settingToggleAction;
		mSelected = selected;
	}

	public boolean getSelected() {
		return mSelected;
	}

	public SettingToggleAction getSettingToggleAction() {
		return mSettingToggleAction;
	}

	public void setSelected(boolean mSelected) {
		this.mSelected = mSelected;
	}

}
