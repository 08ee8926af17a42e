/*
 * Widget action that switches the Wi-Fi hotspot on or off through the TetherUtil singleton and
 * reads its state back from it; it always reports itself as supported.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.mivavan.widgets.util.TetherUtil;

public class WiFiTetheringAction extends RWAction
{


	@Override
	public int getIcon(Context context)
	{
		return R.drawable.action_wifi_tethering;
	}

	@Override
	public String getLabel(Context context)
	{
		return context.getString(R.string.wifi_hotspot);
	}

	@Override
	public void execute(Context context, int flag)
	{
		super.execute(context, flag);
		// No configuration object is passed here; toggleAP receives null.
		TetherUtil.getInstance(context).toggleAP(null);
	}

	@Override
	public boolean isSupported(Context context)
	{
		return true;
	}

	@Override
	public boolean isActive(Context context)
	{
		return TetherUtil.getInstance(context).isWifiApEnabled();
	}

	public WiFiTetheringAction()
	{
		super(38);
	}

}
