package com.mivavan.widgets.ui;

import com.mivavan.widgets.model.ApplicationItem;

import java.util.Comparator;

class ApplicationListActivity$AppComaparator implements Comparator<ApplicationItem> {
	
	final ApplicationListActivity activity;

	ApplicationListActivity$AppComaparator(ApplicationListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Orders by app name ignoring case, so "camera" sorts next to "Camera"; the activity field is
	 * unused.
	 */
	public int compare(ApplicationItem applicationitem, ApplicationItem applicationitem1) {
		return applicationitem.getAppName().compareToIgnoreCase(applicationitem1.getAppName());
	}
}
