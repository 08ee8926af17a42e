/*
 * Library flashlight action with its icon replaced by an on or off drawable chosen from isActive.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.belrolia.model.FlashLightAction;

public class RWFlashLightAction extends FlashLightAction {

    @Override
    public int getIcon(Context context) {
        return isActive(context) ? R.drawable.action_flashlight : R.drawable.action_flashlight_off;
    }
}
