/*
 * Auto-sync toggle with action id 7, switched through NetworkUtil, with its state read fresh on
 * every isActive call.
 */
package com.belrolia.model;

import android.content.ContentResolver;
import android.content.Context;

import com.belrolia.librarywidget.R;
import com.belrolia.util.NetworkUtil;

public class AutoSyncAction extends SettingToggleAction {

    public AutoSyncAction() {
        super(7);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        NetworkUtil.toggleAutoSync(context);
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_autosync;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.autosync_label);
    }

    @Override
    public boolean isActive(Context context) {
        // getMasterSyncAutomatically is the device-wide master sync switch, not a per-account
        // setting, so the same value is reported whatever account is in use.
        return ContentResolver.getMasterSyncAutomatically();
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }
}
