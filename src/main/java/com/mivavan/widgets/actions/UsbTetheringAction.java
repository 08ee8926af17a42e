/*
 * Widget action that turns USB tethering on or off through the shared TetherUtil instance and
 * reports its state from the same helper.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.mivavan.widgets.util.TetherUtil;

public class UsbTetheringAction extends RWAction
{

	@Override
	public int getIcon(Context context)
	{
		return R.drawable.action_usb_tethering;
	}

	@Override
	public String getLabel(Context context)
	{
		return context.getString(R.string.usb_tethering);
	}

	@Override
	public void execute(Context context, int flag)
	{
		super.execute(context, flag);
		TetherUtil.getInstance(context).toggleUsbTether();
	}

	@Override
	public boolean isSupported(Context context)
	{
		return true;
	}

	@Override
	public boolean isActive(Context context)
	{
		// This is read on each call and not cached, so a tethering change made outside the widget
		// still shows up.
		return TetherUtil.getInstance(context).isUsbTetherEnabled();
	}

	public UsbTetheringAction()
	{
		super(39);
	}

}
