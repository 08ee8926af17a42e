/*
 * Holds a shortcut's package name, name and label as strings with getters and setters. Nothing is
 * checked, and the accessor names keep the field prefix, as in getmShortcutName.
 */
package com.mivavan.widgets.model;

public class ShortcutItem {

	private String packageName;
	private String mShortcutName;
	private String mShortcutLabel;

	public String getPackageName() {
		return packageName;
	}

	public String getmShortcutLabel() {
		return mShortcutLabel;
	}

	public String getmShortcutName() {
		return mShortcutName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setmShortcutLabel(String mShortcutLabel) {
		this.mShortcutLabel = mShortcutLabel;
	}

	public void setmShortcutName(String mShortcutName) {
		this.mShortcutName = mShortcutName;
	}
}
