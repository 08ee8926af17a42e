/*
 * Toggles Bluetooth tethering through the shared TetherUtil instance and asks the same instance
 * whether tethering is on, so the reported state follows whatever TetherUtil returns after the
 * toggle.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.mivavan.widgets.util.TetherUtil;

public class BlueToothTetheringAction extends RWAction {
    public BlueToothTetheringAction() {
        super(37);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        TetherUtil.getInstance(context).toggleBluetoothTether();
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_bluetooth_tethering;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.bluetooth_tethering);
    }

    @Override
    public boolean isActive(Context context) {
        return TetherUtil.getInstance(context).isBluetoothTetherEnabled();
    }

    @Override
    public boolean isSupported(Context context) {
        // Offered on every device, with no feature or root check.
        return true;
    }
}
