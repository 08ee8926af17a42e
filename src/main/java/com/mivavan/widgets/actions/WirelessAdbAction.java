/*
 * Widget action that toggles ADB over the network through WirelessADBUtil, gated on two stored
 * preferences: whether root is available and whether root access was granted. After running it
 * asks for a view update and for the activity to close, and it opens a WrapperActivity screen for
 * configuration.
 */
package com.mivavan.widgets.actions;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.wirelessadb.WirelessADBUtil;
import com.mivavan.widgets.ui.WrapperActivity;

public class WirelessAdbAction extends RWAction
{

	@Override
	public int getIcon(Context context)
	{
		return R.drawable.action_adb;
	}

	@Override
	public String getLabel(Context context)
	{
		return context.getString(R.string.wireless_adb);
	}

	@Override
	public void execute(Context context, int flag)
	{
		super.execute(context, flag);
		// When root is available, the toggle needs the stored grant flag; otherwise canToggle is
		// set to true directly. For example, root available but a false grant flag shows the
		// root-required toast.
		boolean canToggle = false;
		if (isRoot(context)) {
			canToggle = PrefUtils.getBoolean(context,R.string.key_is_root_access_given, false);
		}
		else {
			canToggle = true;
		}
		if (canToggle) {
			WirelessADBUtil.toggleWirelessADB(context);
		}
		else {
			Toast.makeText(context, R.string.root_requires, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean isRoot(Context context) {
		// Root counts as present exactly when the action counts as supported, since both read
		// key_is_root_available.
		return isSupported(context);
	}

	@Override
	public boolean isSupported(Context context)
	{
		return  PrefUtils.getBoolean(context,R.string.key_is_root_available, false);
	}

	@Override
	public boolean isActive(Context context)
	{
		return WirelessADBUtil.isWirelessADBActived(context);
	}

	public WirelessAdbAction()
	{
		super(40);
	}

	@Override
	public Intent getConfigureIntent(Context context) {
		return WrapperActivity.getIntent(context, 2, 0);
	}

	@Override
	public boolean needUpdateView()
	{
		return true;
	}

	@Override
	public boolean needCloseActivity()
	{
		return true;
	}
}
