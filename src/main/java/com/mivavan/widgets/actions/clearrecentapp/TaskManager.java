/*
 * Removes tasks from the recent-apps list and force-stops packages by calling ActivityManager
 * methods found through reflection. The static clean and forcestop entry points each start a new
 * thread that builds its own TaskManager, so the reflective lookup is repeated per call.
 * clearRecentTasks keeps the newest tasks the preferences ask for, skips excluded packages and
 * this app, and passes the stored clean flag to each removal. The number of removed tasks can then
 * be shown in a toast through the caller's Handler.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.mivavan.widgets.R;

import java.lang.reflect.Method;
import java.util.List;

public class TaskManager {

    private ActivityManager mActivityManager = null;
    private Method mRemoveTask;

    private Context mContext;

    /**
     * getRecentTasks lists newest first, so the loop goes from the oldest index down to the keep
     * count; with 10 tasks and a count of 3, indexes 9 to 3 are tried and 0 to 2 kept, and a count
     * at or above the size removes nothing.
     */
    final int clearRecentTasks() {
        int numberKilled = 0;

        final int numMostRecentAppsNotToClose = PrefValue.getExcludeRecentApps(mContext);
        final int cleanFlag = PrefValue.getCleanFlag(mContext);

        final List<ActivityManager.RecentTaskInfo> recentTasks = mActivityManager
                .getRecentTasks(1000, ActivityManager.RECENT_IGNORE_UNAVAILABLE);

        // Iterate through the list of processes.
        // Don't kill the most recent activities, as this list contains running
        // and opened apps
        // Also don't kill the current app as this program will lose focus

        for (int i = recentTasks.size() - 1; i >= numMostRecentAppsNotToClose; i--) {

            // Only removals that report success are counted, so skipped and failed tasks leave the
            // total unchanged.
            if (removeTask(recentTasks.get(i), cleanFlag)) {
                numberKilled++;
            }

        }

        return numberKilled;
    }

    TaskManager(Context context) {

        mContext = context;

        // If either lookup fails, the error is only logged and mRemoveTask stays null, so each
        // later removal ends in removeTaskInner's catch and returns false.
        try {
            Class<?> activityManagerClass = Class.forName("android.app.ActivityManager");
            mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            mRemoveTask = activityManagerClass.getMethod("removeTask",
                            int.class, int.class);

            mRemoveTask.setAccessible(true);
        } catch (ClassNotFoundException e) {
            Log.i("MyActivityManager", "No Such Class Found Exception", e);
        } catch (Exception e) {
            Log.i("MyActivityManager", "General Exception occurred", e);
        }
    }

    static final class CleanRunnable implements Runnable {
        final Context context;
        final Handler handler;

        /**
         * Runs on the Handler's thread and shows how many tasks were cleared.
         */
        static class ToastRunnable implements Runnable {

            final CleanRunnable outer;
            final int count;

            ToastRunnable(CleanRunnable cleanRunnable, int count) {
                this.outer = cleanRunnable;
                this.count = count;
            }

            @Override
            public void run() {
                Toast.makeText(outer.context,
                        outer.context.getString(R.string._app_cleaned, count),
                        Toast.LENGTH_SHORT).show();
            }
        }

        CleanRunnable(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void run() {
            TaskManager manager = new TaskManager(context);
            int count = manager.clearRecentTasks();

            // A toast is posted only when the preference allows it, something was removed, and the
            // caller supplied a Handler.
            if (PrefValue.isShowToastReport(context) && count != 0
                    && handler != null) {
                handler.post(new ToastRunnable(this, count));
            }
        }
    }

    public static void clean(Context context, Handler callback) {
        // Each call starts a new thread, so calls are neither queued nor merged.
        new Thread(new CleanRunnable(context, callback)).start();
    }

    final static class ForceStopRunnable implements Runnable {

        final Context context;
        final String pkg;

        ForceStopRunnable(Context context, String pkg) {
            this.context = context;
            this.pkg = pkg;
        }

        @Override
        public void run() {
            TaskManager t = new TaskManager(context);
            t.forcestop(pkg);
        }

    }

    public static void forcestop(Context context, String pkg) {
        // A null package or this app's own package is ignored, so the app never force-stops
        // itself.
        if (pkg == null || pkg.equals(context.getPackageName())) {
            return;
        }

        new Thread(new ForceStopRunnable(context, pkg)).start();
    }

    /**
     * Looks up forceStopPackage on every call; any failure is printed and otherwise ignored.
     */
    final void forcestop(String pkg) {
        try {
            Method m = mActivityManager.getClass().getMethod("forceStopPackage",
                            String.class);
            m.invoke(mActivityManager, pkg);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private boolean removeTask(ActivityManager.RecentTaskInfo info, int cleanFlag) {

        try {
            // Without a base intent the exclusion checks are skipped and the task goes straight to
            // removeTaskInner.
            if (info.baseIntent != null) {
                String pkg = info.baseIntent.getComponent().getPackageName();
                if (PrefValue.isExcluded(mContext, pkg)) {
                    return false;
                }

                // The literal package name is skipped in addition to the user's exclusions.
                if ("com.mivavan.widgets".equals(pkg)) {
                    return false;
                }
            }

            // Errors such as a missing component are caught below, and the task then counts as not
            // removed.
            return removeTaskInner(info, cleanFlag);
        } catch (Throwable t) {
        }

        return false;
    }

    private boolean removeTaskInner(ActivityManager.RecentTaskInfo info,
            int cleanFlag) {

        boolean result = false;
        try {
            int code = cleanFlag;
            boolean forcestop = false;
            // flag 2 removes the task like flag 1 and also force-stops the package
            if (cleanFlag == 2) {
                code = 1;
                forcestop = true;
            }

            String pkg = info.baseIntent.getComponent().getPackageName();
            // This app's own task always gets code 0 and is never force-stopped.
            if (mContext.getPackageName().equals(pkg)) {
                code = 0;
                forcestop = false;
            }

            // The task is addressed by its persistentId; a null return would fail unboxing below,
            // be caught, and leave result false.
            Boolean r = (Boolean) mRemoveTask.invoke(mActivityManager,
                    info.persistentId,
                    code);
            // The force-stop runs on the calling thread right after the removal call, whatever
            // that call returned.
            if (forcestop) {
                forcestop(info.baseIntent.getComponent().getPackageName());
            }

            result = r;

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

}
