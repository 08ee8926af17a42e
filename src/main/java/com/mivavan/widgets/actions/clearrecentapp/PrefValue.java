/*
 * Static readers and writers for the recent-app cleaner settings, all kept in the default
 * SharedPreferences. List-style values are stored as strings, parsed here, and replaced by a
 * fallback when they do not parse. Exclusion flags use the package name itself as the key, so each
 * package maps to one boolean.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mivavan.widgets.CONST;

public class PrefValue implements CONST {
    public static boolean isShowToastReport(Context mContext) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        return p.getBoolean("show_report_toast", true);
    }

    public static int getCleanFlag(Context mContext) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key yields 1. A stored value that does not parse, such as "abc", yields 0
        // because flag keeps its starting value.
        int flag = 0;
        try {
            flag = Integer.parseInt(p.getString("clean_strategy", "1"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static boolean isSwipeForceStop(Context mContext) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        return p.getBoolean("swipe_forcestop", false);
    }

    public static boolean isExcluded(Context mContext, String packageName) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        return p.getBoolean(packageName, false);
    }

    public static boolean isCleanWhenScreenOff(Context mContext) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        return p.getBoolean("clean_when_screen_off", false);
    }

    public static long getScreenOffDelay(Context mContext) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        // ScreenReceiver treats this as milliseconds and adds it to the current time. A value of 0
        // means clean at once, and an unparsable value also gives 0.
        long delay = 0;
        try {
            delay = Long.parseLong(p.getString("screen_off_delay", "0"));
        } catch (Throwable e) {

        }
        return delay;
    }

    public static boolean isShowPersNotif(Context mContext) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        return p.getBoolean("show_persistent_notification", true);
    }

    public static int getExcludeRecentApps(Context mContext) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A parse failure is ignored silently and leaves the count at 0.
        int excludeCount = 0;
        try {
            excludeCount = Integer.parseInt(p.getString("exclude", "0"));
        } catch (Throwable e) {

        }
        return excludeCount;
    }

    public static void setExcluded(Context mContext, String pkg, boolean excluded) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        // commit writes synchronously, so the value is stored before the method returns.
        p.edit().putBoolean(pkg, excluded).commit();
    }

    /**
     * Same effect as setExcluded with true; the settings screen uses it to mark home-screen apps.
     */
    public static void excludeApp(Context mContext, String pkg) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(mContext);
        p.edit().putBoolean(pkg, true).commit();
    }
}
