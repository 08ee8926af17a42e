/*
 * Uses the library airplane-mode action unchanged except for the icon, which switches between on
 * and off drawables by isActive.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.belrolia.model.AirPlaneAction;

public class RWAirPlaneAction extends AirPlaneAction {

    @Override
    public int getIcon(Context context) {
        return isActive(context) ? R.drawable.action_airplane : R.drawable.action_airplane_off;
    }
}
