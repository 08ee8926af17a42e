/*
 * Switches device radios and sync settings. Mobile data is changed through hidden framework
 * methods reached by reflection, with a shell command run through runRootCmd as fallback, while
 * Wi-Fi, Bluetooth and master auto-sync use public APIs. setMobileDataEnable picks the reflective
 * path by SDK level, then reads the state back with isMobileDataEnabled to report the outcome.
 * Most errors are caught and either printed or dropped, so the toggles fail quietly.
 */
package com.belrolia.util;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.c.a.a_2;
import com.c.a.c.e;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NetworkUtil {

    /**
     * Kiem tra trang thai ket noi cua may (da ket noi hay chua)
     */
    public static boolean isMobileDataEnabled(Context context) {

        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean bMobileDataEnabled = false;

        // getMobileDataEnabled is not public API, so it is looked up by name on the runtime class,
        // and any failure leaves the answer at false.
        try {
            Class<?> conManagerClass = Class.forName(conManager.getClass().getName());
            Method getMobileDataEnabledMethod = conManagerClass.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            bMobileDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(conManager);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return bMobileDataEnabled;

    }

    /**
     * chạy lệnh root
     *
     * @param cmd
     */
    public static void runRootCmd(String cmd) {
        // Exceptions here are not caught, so callers wrap this call themselves, as
        // setMobileDataEnableV9 does.
        e command = new e(0, cmd);

        a_2 shell = a_2.b(true);

        shell.a(command);
    }

    /**
     * Bật tắt kết nối 3G
     *
     * @param context
     * @param bEnabled
     */
    public static boolean setMobileDataEnable(Context context, boolean bEnabled) {

        // GINGERBREAD is API 9. From that level the ConnectivityManager path is used, and below it
        // the ITelephony path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setMobileDataEnableV9(context, bEnabled);
        } else {
            setMobileDataEnableVOld(context, bEnabled);
        }
        // The state is read back right after the request, and the result is true when it still
        // differs from bEnabled. For example, asking for true and reading back false returns true.
        boolean bIsMobileDataEnabled = isMobileDataEnabled(context);
        return (bIsMobileDataEnabled != bEnabled);
    }

    /**
     * Bật tắt kết nối 3G cho Android 2.3 trở lên
     *
     * @param context
     * @param bEnabled
     */
    private static void setMobileDataEnableV9(Context context, boolean bEnabled) {

        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // Reaches the object held in ConnectivityManager's private mService field and calls
            // its hidden setMobileDataEnabled(boolean) by reflection.
            Class<?> conManagerClass = Class.forName(conManager.getClass().getName());
            Field iConnectivityManagerField = conManagerClass.getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            Object iConnectivityManager = iConnectivityManagerField.get(conManager);
            Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(iConnectivityManager, bEnabled);
        } catch (Throwable t) {
            t.printStackTrace();

            // When reflection fails, the same change is tried with the svc data command through
            // runRootCmd, and errors from that are only printed.
            try {
                String cmd = "svc data " + (bEnabled ? "enable" : "disable");
                runRootCmd(cmd);
            } catch (Throwable t2) {
                t2.printStackTrace();
            }

        }

    }

    /**
     * Bật tắt kết nối 3G cho Android 2.2.x trở xuống
     *
     * @param context
     * @param bEnabled
     */
    private static void setMobileDataEnableVOld(Context context, boolean bEnabled) {

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // Older releases expose data switching on the object returned by the hidden
            // getITelephony, with one method for each direction. Every failure is silently
            // dropped.
            Class<?> telManagerClass = Class.forName(telManager.getClass().getName());
            Method getITelephonyMethod = telManagerClass.getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            Object iTelephony = getITelephonyMethod.invoke(telManager);

            Class<?> iTelephonyClass = Class.forName(iTelephony.getClass().getName());

            Method enableDataConnectivityMethod = null;
            if (bEnabled) {
                enableDataConnectivityMethod = iTelephonyClass.getDeclaredMethod("enableDataConnectivity");
            } else {
                enableDataConnectivityMethod = iTelephonyClass.getDeclaredMethod("disableDataConnectivity");
            }
            enableDataConnectivityMethod.setAccessible(true);
            enableDataConnectivityMethod.invoke(iTelephony);

        } catch (Throwable t) {
        }

    }

    /**
     * Bật tắt đồng bộ tự động
     *
     * @param context
     */
    public static void toggleAutoSync(Context context) {
        // Flips the global auto-sync switch to the opposite of its current value, and the context
        // argument is not used.
        boolean toggle = !ContentResolver.getMasterSyncAutomatically();
        ContentResolver.setMasterSyncAutomatically(toggle);
    }

    /**
     * Bật tắt chế độ Bluetooth
     *
     * @param context
     */
    public static void toggleBluetooth(Context context) {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // Determine current state of Bluetooth adapter
            int state = bluetoothAdapter.getState();

            // Only the settled OFF and ON states are acted on, so the call does nothing while the
            // adapter is turning on or off. On a device without Bluetooth getDefaultAdapter
            // returns null, and the resulting exception is swallowed.
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    bluetoothAdapter.enable();
                    break;

                case BluetoothAdapter.STATE_ON:
                    bluetoothAdapter.disable();
                    break;
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Bật tắt WIFI
     *
     * @param context
     */

    public static void toggleWifi(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // Determine current state of Wifi adapter
            int state = wifiManager.getWifiState();

            // As with Bluetooth, the enabling and disabling states pass through with no change,
            // and errors are swallowed.
            switch (state) {
                case WifiManager.WIFI_STATE_DISABLED:
                    wifiManager.setWifiEnabled(true);
                    break;

                case WifiManager.WIFI_STATE_ENABLED:
                    wifiManager.setWifiEnabled(false);
                    break;
            }
        } catch (Throwable t) {
        }
    }


}
