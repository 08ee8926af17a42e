package com.mivavan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences. A key is given either as a string or as
 * the id of a string resource holding it.
 */
public class PrefUtils {

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, int keyRes, boolean defValue) {
        return getBoolean(context, context.getString(keyRes), defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, int keyRes, boolean value) {
        setBoolean(context, context.getString(keyRes), value);
    }

    /**
     * Removes the key, so the next read gets its default again.
     */
    public static void clearPref(Context context, int keyRes) {
        getPrefs(context).edit().remove(context.getString(keyRes)).apply();
    }
}
