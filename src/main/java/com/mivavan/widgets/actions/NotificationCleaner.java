/*
 * Clears all notifications by starting NotificationCleanerService with a clear-all action when
 * WidgetApp flags the notification listener as enabled; otherwise it opens the
 * notification-listener settings screen. On API21 with support enabled, it is treated as a root
 * action and first requires the stored root-access grant. It is supported from API19, and
 * needCloseActivity returns the same listener flag.
 */
package com.mivavan.widgets.actions;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;
import com.mivavan.widgets.receiver.NotificationCleanerService;
import com.mivavan.widgets.ui.RWHelperActivity;

public class NotificationCleaner extends RWAction {

    public NotificationCleaner() {
        super(41);
    }

    @Override
    public boolean isRoot(Context context) {
        return WidgetApp.API21 && isSupportedEnabled();
    }

    @Override
    public boolean isSupported(Context context) {
        return WidgetApp.API19;
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        // Example: on API21 with access never granted, the toast shows and nothing else happens;
        // below API21 this check is skipped.
        if (isRoot(context)) {
            boolean isRootAccessGiven = PrefUtils.getBoolean(context, R.string.key_is_root_access_given, false);
            if (!isRootAccessGiven) {
                Toast.makeText(context, R.string.root_requires, Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (WidgetApp.mNotificationServiceEnabled) {
            context.startService(new Intent(context, NotificationCleanerService.class)
                    .setAction("com.belrolia.widgets.ACTION_CLEAR_ALL_NOTIFICATION"));
        } else {
            // NO_HISTORY keeps the settings screen off the back stack once the user leaves it, and
            // NEW_TASK allows the start from a non-activity context.
            context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY)
            );
        }
    }

    @Override
    public Intent getConfigureIntent(Context context) {
        return new Intent(context, RWHelperActivity.class)
                .setAction(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }

    @Override
    public boolean needCloseActivity() {
        return WidgetApp.mNotificationServiceEnabled;
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_clear_notification;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.notification_cleaner);
    }
}
