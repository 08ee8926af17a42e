/*
 * Plain holder for a component's id, theme, selected mode, widget type and component type as ints,
 * with no validation; unset fields read as 0.
 */
package com.mivavan.widgets.model;

public class RWComponentInfor {

	protected int mId;
	protected int mTheme;
	protected int mModeSelected;
	protected int mTypeWidget;
	protected int mComponentType;

	public int getComponentType() {
		return mComponentType;
	}

	public int getId() {
		return mId;
	}

	public int getModeSelected() {
		return mModeSelected;
	}

	public int getTheme() {
		return mTheme;
	}

	public int getTypeWidget() {
		return mTypeWidget;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in the component type
	 * field.
	 */
	public void setComponentType(int mComponentStype) {
		this.mComponentType = mComponentStype;
	}

	public void setId(int mId) {
		this.mId = mId;
	}

	public void setModeSelected(int mModeSelected) {
		this.mModeSelected = mModeSelected;
	}

	public void setTheme(int mTheme) {
		this.mTheme = mTheme;
	}

	public void setTypeWidget(int mTypeWidget) {
		this.mTypeWidget = mTypeWidget;
	}

}
