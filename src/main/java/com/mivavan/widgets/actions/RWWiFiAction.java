/*
 * Library Wi-Fi action; only the icon changes, to an on or off drawable by isActive.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.belrolia.model.WiFiAction;

public class RWWiFiAction extends WiFiAction {
    @Override
    public int getIcon(Context context) {
        return isActive(context) ? R.drawable.action_wifi : R.drawable.action_wifi_off;
    }
}
