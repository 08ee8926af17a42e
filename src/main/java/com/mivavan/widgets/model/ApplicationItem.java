/*
 * Holds an app's name and id, both as strings, with no checks; unset fields stay null.
 */
package com.mivavan.widgets.model;

public class ApplicationItem {
	private String mAppName;
	private String mAppId;

	public String getAppId() {
		return mAppId;
	}

	public String getAppName() {
		return mAppName;
	}

	public void setAppId(String mAppId) {
		this.mAppId = mAppId;
	}

	public void setAppName(String mAppName) {
		this.mAppName = mAppName;
	}
}
