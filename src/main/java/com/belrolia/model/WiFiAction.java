package com.belrolia.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import com.belrolia.librarywidget.R$drawable;
import com.belrolia.librarywidget.R$string;
import com.belrolia.util.NetworkUtil;

public class WiFiAction extends SettingToggleAction {

    public WiFiAction() {
        super(1);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        NetworkUtil.toggleWifi(context);
    }

    @Override
    public int getIcon(Context context) {
        return R$drawable.action_wifi;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R$string.wifi_label);
    }

    /**
     * Enabling counts as on.
     */
    @Override
    public boolean isActive(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int state = wifiManager.getWifiState();
        return state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_ENABLING;
    }

    @Override
    protected boolean isSupportedEnabled() {
        return hasFeature(PackageManager.FEATURE_WIFI);
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }
}
