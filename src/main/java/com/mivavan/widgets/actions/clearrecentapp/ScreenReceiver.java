/*
 * Receiver owned by ScreenMonitorService that starts cleaning when the screen turns off, either at
 * once or after the configured delay through an exact wake-up alarm. It cancels a pending alarm if
 * the screen turns back on first, and moves the service into or out of the foreground.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenReceiver extends BroadcastReceiver {

    final ScreenMonitorService service;
    /**
     * Kept so that a later screen-on can cancel this same alarm.
     */
    private PendingIntent operation;

    ScreenReceiver(ScreenMonitorService service) {
        this.service = service;

    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            long delay = PrefValue.getScreenOffDelay(context);
            if (delay == 0)
                context.startService(new Intent(context, CleanerService.class).setAction(CleanerService.ACTION_CLEAN));
            else {
                AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
                Intent i = new Intent(context, CleanerService.class);
                i.setAction(CleanerService.ACTION_CLEAN);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new
                // screen-off replaces the earlier alarm. For example, a delay of 5000 cleans five
                // seconds after the screen goes off, unless the screen turns on sooner.
                operation = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, delay + System.currentTimeMillis(), operation);
            }

            service.forceForegroundService();
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (operation != null)
                ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(operation);

            operation = null;
            // The foreground notification is kept only while the persistent notification setting
            // is on.
            if (!PrefValue.isShowPersNotif(context)) service.stopForeground(true);
        }

    }
}
