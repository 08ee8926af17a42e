/*
 * Listens to the status bar so it can clear notifications on request. It records in
 * WidgetApp.mNotificationServiceEnabled whether the listener is bound: the flag is set on bind and
 * on connection, and cleared on unbind.
 */
package com.mivavan.widgets.receiver;

import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.mivavan.widgets.WidgetApp;

public class NotificationCleanerService extends NotificationListenerService {

    @Override
    public IBinder onBind(Intent intent) {
        WidgetApp.mNotificationServiceEnabled = true;
        return super.onBind(intent);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        WidgetApp.mNotificationServiceEnabled = true;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if(WidgetApp.API19) {
            super.onNotificationPosted(sbn);
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        super.onNotificationPosted(sbn, rankingMap);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent may be null when the system restarts the service. Only the clear-all action
        // triggers cancelAllNotifications, which dismisses the clearable notifications this
        // listener can see.
        if(intent != null && "com.belrolia.widgets.ACTION_CLEAR_ALL_NOTIFICATION".equals(intent.getAction())) {
            cancelAllNotifications();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        WidgetApp.mNotificationServiceEnabled = false;
        return super.onUnbind(intent);
    }
}
