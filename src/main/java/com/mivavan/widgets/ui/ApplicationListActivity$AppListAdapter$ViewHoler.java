package com.mivavan.widgets.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stored as a row's tag so recycled rows skip findViewById; appId records the row's package.
 */
class ApplicationListActivity$AppListAdapter$ViewHoler {
	
	final ApplicationListActivity$AppListAdapter adapter;

	ApplicationListActivity$AppListAdapter$ViewHoler(
			ApplicationListActivity$AppListAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView appIcon;
	TextView appName;
	String appId;
}
