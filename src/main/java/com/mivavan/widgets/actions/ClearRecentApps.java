/*
 * Clears recent apps by starting CleanerService with its clean action, but only while ModConst
 * reports Xposed active; otherwise a toast asks for it. isActive and isSupported both read that
 * same flag, so the action shows as on whenever it can run. Its configure intent opens
 * WrapperActivity, and its own launch intent opens RWHelperActivity in a new task.
 */
package com.mivavan.widgets.actions;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.mivavan.widgets.ModConst;
import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.clearrecentapp.CleanerService;
import com.mivavan.widgets.ui.RWHelperActivity;
import com.mivavan.widgets.ui.WrapperActivity;

public class ClearRecentApps extends RWAction {
    public ClearRecentApps() {
        super(31);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        if (!isActive(context)) {
            Toast.makeText(context, R.string.xposed_require, Toast.LENGTH_SHORT).show();
        } else {
            context.startService(new Intent(context, CleanerService.class).setAction(CleanerService.ACTION_CLEAN));
        }
    }

    @Override
    public Intent getConfigureIntent(Context context) {
        return WrapperActivity.getIntent(context, 1, 0);
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_clear_recentapp;
    }

    @Override
    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, RWHelperActivity.class);
        // NEW_TASK lets the intent be started from a non-activity context, which otherwise throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.clear_recent_apps);
    }

    @Override
    public boolean isActive(Context context) {
        return ModConst.isXposedActive();
    }

    @Override
    public boolean isSupported(Context context) {
        return ModConst.isXposedActive();
    }
}
