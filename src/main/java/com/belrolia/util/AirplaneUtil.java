package com.belrolia.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.belrolia.application.LibraryApplication;
import com.mivavan.widgets.util.SystemAppUtilities;

public class AirplaneUtil {

    /**
     * From API 17 the setting is in Settings.Global, which only the system may write, so the
     * root shell writes it and sends the broadcast. Before that the app writes Settings.System.
     */
    public static void toggleAirPlaneMode(Context context) {
        ContentResolver resolver = context.getContentResolver();
        boolean on = isAirplaneModeOn(context);
        if (LibraryApplication.API17) {
            try {
                SystemAppUtilities.runRootCmd("settings put global airplane_mode_on " + (on ? 0 : 1),
                        "am broadcast -a " + Intent.ACTION_AIRPLANE_MODE_CHANGED + " --ez state " + !on);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, on ? 0 : 1);
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            intent.putExtra("state", !on);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Reads the table the toggle writes: Settings.Global from API 17, Settings.System before.
     */
    public static boolean isAirplaneModeOn(Context context) {
        ContentResolver resolver = context.getContentResolver();
        if (LibraryApplication.API17) {
            return Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
        return Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }
}
