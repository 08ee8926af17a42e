/*
 * Helpers for a process-killing shortcut. getLauncherAppList resolves every home-screen package,
 * and killRunningApp asks the system to kill the background processes of every running app except
 * this one and the launchers. A delayed toast then reports the kill count together with the memory
 * available afterwards.
 */
package com.belrolia.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.format.Formatter;
import android.widget.Toast;

import com.belrolia.librarywidget.R;
import com.belrolia.model.CONST;

import java.util.ArrayList;
import java.util.List;

public class MiscUtils implements CONST {

    /**
     * Returns the package name of each activity that resolves the intent, so a package with
     * several matching activities appears several times.
     */
    public static List getAppList(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> launcherAppList = pm.queryIntentActivities(intent, 0);
        List<String> packages = new ArrayList<String>();
        for (ResolveInfo app : launcherAppList) {
            packages.add(app.activityInfo.packageName);
        }
        return packages;
    }

    /**
     * 获得手机内当前可用内存
     *
     * @param ctx
     * @return 以字节为单位的可用内存
     */
    public static long getAvailMemory(Context ctx) {
        ActivityManager am = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * HOME APP list
     *
     * @param context
     */
    public static List getLauncherAppList(Context context) {
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        return getAppList(context, launcherIntent);
    }

    /**
     * True when any string in given is contained in list, and false when either is null or given
     * is empty.
     */
    private static boolean isInList(List list, String[] given) {
        boolean in = false;
        if (given != null && list != null) {
            for (String str : given) {
                if (list.contains(str)) {
                    in = true;
                    break;
                }
            }
        }
        return in;
    }

    /**
     * 杀死所有正在跑的程序
     */
    public static void killRunningApp(final Context context, boolean showToast) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Launcher packages are collected first so the loop below can leave the home screen
        // running.
        List homePackages = getLauncherAppList(context);

        int killCount = 0;

        final List<ActivityManager.RunningAppProcessInfo> processes = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : processes) {
            String processName = procInfo.processName;
            // A process is skipped when it is this app's own or when any package it hosts is a
            // launcher. killCount counts kill requests sent, one per remaining process, not
            // confirmed kills.
            if (!processName.equals(context.getPackageName())
                    && !isInList(homePackages, procInfo.pkgList)) {
                am.killBackgroundProcesses(processName);
                killCount++;
            }
        }

        if (showToast) {
            final int finalKillCount = killCount;
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread that has one, such as the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Memory is read when the 300 ms delay ends, not when the kills were
                    // requested. For example, 5 requests and 1.2 GB free give a toast with 5 and
                    // the formatted size.
                    long availMemory = getAvailMemory(context);
                    Toast.makeText(
                            context,
                            context.getString(R.string.kill_app,
                                    finalKillCount,
                                    Formatter.formatFileSize(context,
                                            availMemory)),
                            Toast.LENGTH_LONG).show();

                }
            }, 300);
        }

    }

}
