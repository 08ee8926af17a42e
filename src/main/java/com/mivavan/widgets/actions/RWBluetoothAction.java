/*
 * Library Bluetooth action whose icon alone is replaced, picking the on or off drawable from
 * isActive.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.belrolia.model.BluetoothAction;

public class RWBluetoothAction extends BluetoothAction {
    @Override
    public int getIcon(Context context) {
        return isActive(context) ? R.drawable.action_bluetooth : R.drawable.action_bluetooth_off;
    }

}
