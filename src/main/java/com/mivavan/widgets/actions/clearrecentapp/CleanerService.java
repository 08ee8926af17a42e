/*
 * IntentService that runs clean or force-stop requests delivered by intent, one at a time on its
 * worker thread. Screen-off handling starts it with ACTION_CLEAN, and ACTION_FORCESTOP carries the
 * package name in EXTRA_PKG.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import com.mivavan.util.LocaleUtil;

public class CleanerService extends IntentService {

    public static String ACTION_CLEAN = "com.droidmate.rcleaner.ACTION_CLEAN";
    public static String ACTION_FORCESTOP = "com.droidmate.rcleaner.ACTION_FS";
    public static String EXTRA_PKG = "pkg";
    /**
     * Created when the service object is constructed, then handed to TaskManager.clean.
     */
    Handler handler = new Handler();

    public CleanerService() {
        super("MyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // The app locale is applied before any work so that text produced during cleaning uses it.
        LocaleUtil.setLocale(getApplicationContext());
        if (ACTION_CLEAN.equals(action)) {
            TaskManager.clean(getApplicationContext(), handler);
        } else if (ACTION_FORCESTOP.equals(action)) {
            // A force stop happens only when the swipe_forcestop preference is on; otherwise the
            // request is dropped.
            if (PrefValue.isSwipeForceStop(this)) {
                TaskManager.forcestop(getApplicationContext(), intent.getStringExtra(EXTRA_PKG));
            }
        }
    }
}
