/*
 * Process-wide holder for three boolean settings kept through PrefUtils: first run, notification
 * shown, and notification label shown, each true until set otherwise.
 */
package com.mivavan.widgets.util;

import android.content.Context;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;

public class Config {
    private static Config instance = null;
    private Context mContext;

    private Config(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Get Instance
     */
    public static Config getInstance(Context context) {
        // Created on the first call with the application context, so later callers share one
        // instance and no activity context is held.
        if (instance == null) {
            instance = new Config(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isFirstRunApp() {
        // The first-run flag uses a literal key, while the notification flags use keys from string
        // resources.
        return PrefUtils.getBoolean(mContext, "_IS_FIRST_RUN_APP", true);

    }

    public boolean isShowLabelNotification() {
        return PrefUtils.getBoolean(mContext,
                mContext.getString(R.string.key_show_label_notification), true);
    }

    public boolean isShowNotification() {
        // Passes the resource id itself, whereas the label setting passes the resolved string.
        return PrefUtils.getBoolean(mContext, R.string.key_showNotification, true);
    }

    public void setIsFirstRunApp(boolean isFirstRunApp) {
        PrefUtils.setBoolean(mContext, "_IS_FIRST_RUN_APP", isFirstRunApp);
    }

    public void setIsShowLabelNotification(boolean isShowLabelNotification) {
        PrefUtils.setBoolean(mContext, mContext.getString(R.string.key_show_label_notification), isShowLabelNotification);
    }

    public void setIsShowNotification(boolean isShowNotification) {
        PrefUtils.setBoolean(mContext, R.string.key_showNotification, isShowNotification);
    }
}
