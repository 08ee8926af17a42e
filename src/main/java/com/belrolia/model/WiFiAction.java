/*
 * Wi-Fi toggle: executing it flips Wi-Fi through NetworkUtil after the base class's execute runs,
 * while the on state it shows is read back from ActionUtil, not tracked in the action.
 */
package com.belrolia.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belrolia.librarywidget.R;
import com.belrolia.util.NetworkUtil;
import com.mivavan.widgets.util.ActionUtil;

public class WiFiAction extends SettingToggleAction {

    public WiFiAction() {
        // Id 1 is the key SharedActionFactory's create uses to build this action.
        super(1);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        NetworkUtil.toggleWifi(context);
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_wifi;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.wifi_label);
    }

    @Override
    public boolean isActive(Context context) {
        return ActionUtil.isWiFiEnable(context);
    }

    @Override
    protected boolean isSupportedEnabled() {
        // Support follows whether the device reports PackageManager.FEATURE_WIFI.
        return hasFeature(PackageManager.FEATURE_WIFI);
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }
}
