package com.belrolia.model;

import android.content.Context;

import com.belrolia.librarywidget.R;
import com.belrolia.util.SyncNowUtil;

/**
 * Asks every account's sync adapters for a sync now. It has no on or off state.
 */
public class SyncNowAction extends SettingToggleAction {

    public SyncNowAction() {
        super(4);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        SyncNowUtil.syncAll(context);
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_autosync;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.syncnow_label);
    }
}
