/*
 * Bluetooth toggle with action id 5: execute switches Bluetooth through NetworkUtil and isActive
 * asks ActionUtil, so the shown state is read fresh each time.
 */
package com.belrolia.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belrolia.librarywidget.R;
import com.belrolia.util.NetworkUtil;
import com.mivavan.widgets.util.ActionUtil;

public class BluetoothAction extends SettingToggleAction {

    public BluetoothAction() {
        super(5);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        NetworkUtil.toggleBluetooth(context);
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_bluetooth;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.bluetooth_label);
    }

    @Override
    public boolean isActive(Context context) {
        return ActionUtil.isBluetoothEnable(context);
    }

    /**
     * Reports unsupported unless FEATUREMAP holds true for the Bluetooth feature, so a missing
     * entry hides the action just as a false one does.
     */
    @Override
    protected boolean isSupportedEnabled() {
        return hasFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }
}
