/*
 * Plain holder for one action row: five int fields with getters and setters and no checks, so a
 * field that is never set stays 0. The fields are protected, so subclasses can read and write them
 * directly.
 */
package com.mivavan.widgets.model;

public class ActionInfor {
	protected int mIdAction;
	protected int mParent;
	protected int mPosition;
	protected int mShortcutId;
	protected int mAppId;

	public int getAppId() {
		return mAppId;
	}

	public int getIdAction() {
		return mIdAction;
	}

	public int getParent() {
		return mParent;
	}

	public int getPosition() {
		return mPosition;
	}

	public int getShortcutId() {
		return mShortcutId;
	}

	public void setAppId(int mAppId) {
		this.mAppId = mAppId;
	}

	public void setIdAction(int mIdAction) {
		this.mIdAction = mIdAction;
	}

	public void setParent(int mParent) {
		this.mParent = mParent;
	}

	public void setPosition(int mPosition) {
		this.mPosition = mPosition;
	}

	public void setShortcutId(int mShortcutId) {
		this.mShortcutId = mShortcutId;
	}

}
