/*
 * Keeps a long-lived service that, when cleaning on screen off is enabled, watches the screen
 * turning off and on. On screen off it starts CleanerService's clean action either at once or
 * through a wake-up alarm after the configured delay, and puts itself in the foreground; on screen
 * on it cancels any pending alarm and leaves the foreground unless the persistent notification is
 * enabled. The foreground notification itself starts a clean when tapped. Because START_STICKY is
 * returned, the system may recreate it, and onCreate then cleans straight away if the screen is
 * already off.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.mivavan.widgets.R;

public class ScreenMonitorService extends Service {

    /**
     * Stays null unless cleaning on screen off was enabled when onCreate ran; a later preference
     * change has no effect on this instance.
     */
    private ScreenReceiver mReceiver = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static class ScreenReceiver extends BroadcastReceiver {

        final ScreenMonitorService service;

        ScreenReceiver(ScreenMonitorService service) {
            this.service = service;
        }

        /**
         * Kept so the next screen-on broadcast can cancel the delayed clean that the last
         * screen-off scheduled.
         */
        private PendingIntent operation;

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // A delay of 0 cleans immediately; otherwise, for example, 30000 schedules the
                // clean 30 seconds after the screen goes off, waking the device if needed.
                long delayMillis = PrefValue.getScreenOffDelay(context);

                if (delayMillis == 0) {
                    context.startService(
                            new Intent(context, CleanerService.class)
                                    .setAction(CleanerService.ACTION_CLEAN));
                } else {
                    AlarmManager alarmManager = (AlarmManager) context
                            .getSystemService(Context.ALARM_SERVICE);
                    Intent i = new Intent(context, CleanerService.class);
                    i.setAction(CleanerService.ACTION_CLEAN);
                    // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each
                    // time, so a second screen-off replaces the earlier alarm instead of adding
                    // another.
                    operation = PendingIntent.getService(context, 0, i,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    // setExact needs API 19; before it, set is already exact.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + delayMillis, operation);
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + delayMillis, operation);
                    }
                }
                // The service enters the foreground on every screen off, whatever the notification
                // preference, so it is kept while the delayed clean is pending.
                service.forceForegroundService();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {

                if (operation != null) {
                    ((AlarmManager) context
                            .getSystemService(Context.ALARM_SERVICE))
                            .cancel(operation);
                }
                // Cleared whether or not an alarm was set, so only the latest screen-off's alarm
                // is ever tracked.
                operation = null;
                // With the persistent notification enabled the foreground state set on screen off
                // is kept; otherwise it is removed together with its notification.
                if (!PrefValue.isShowPersNotif(context)) {
                    service.stopForeground(true);
                }
            }
        }

    }

    @Override
    public void onCreate() {

        super.onCreate();

        if (PrefValue.isCleanWhenScreenOff(this)) {

            mReceiver = new ScreenReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(mReceiver, filter);
        }

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // The SCREEN_OFF broadcast is only heard after registration, so a screen that is already
        // off triggers one clean here.
        if (pm != null
                && !pm.isScreenOn()
                && PrefValue.isCleanWhenScreenOff(this)) {
            startService(new Intent(getApplicationContext(),
                    CleanerService.class)
                    .setAction(CleanerService.ACTION_CLEAN));

        }

        if (PrefValue.isShowPersNotif(this)) {
            forceForegroundService();
        }

    }

    /**
     * Builds a notification whose tap starts a clean and makes the service foreground with it;
     * calling it again reuses id 110 and so updates the same notification.
     */
    public void forceForegroundService() {

        String tapToCleanText = getString(R.string.tap_to_clean);

        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getString(R.string.app_name))
                .setContentText(tapToCleanText)
                .setAutoCancel(false)
                .setContentIntent(PendingIntent.getService(
                        this,
                        0,
                        new Intent(this,
                                CleanerService.class)
                                .setAction(CleanerService.ACTION_CLEAN),
                        0))
                .setSmallIcon(R.drawable.ic_launcher);

        // setPriority and build() need API 16; older releases use getNotification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(Notification.PRIORITY_MIN);
            startForeground(110, builder.build());

        } else {
            startForeground(110, builder.getNotification());

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stopSelf();
            stopForeground(true);
            // Any error here, including on unregistering, is swallowed so destruction always
            // completes.
            unregisterReceiver(mReceiver);
        } catch (Throwable th) {
        }

    }

}
