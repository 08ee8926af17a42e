/*
 * Library auto-sync action with only the icon overridden, showing an on or off drawable from
 * isActive.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.belrolia.model.AutoSyncAction;

public class RWAutoSyncAction extends AutoSyncAction {
    @Override
    public int getIcon(Context context) {
        return isActive(context) ? R.drawable.action_autosync : R.drawable.action_autosync_off;
    }
}
