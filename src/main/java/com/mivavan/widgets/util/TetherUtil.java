/*
 * Toggles the Wi-Fi hotspot, USB tethering and Bluetooth tethering. Each toggle reads the current
 * state and calls the setter with its opposite. Every call goes through invoke, which answers null
 * on any failure, so reads fall back to false and toggles do nothing when a method is missing. One
 * process-wide instance holds the Wi-Fi and connectivity managers plus the Bluetooth PAN proxy,
 * which arrives asynchronously some time after construction.
 */
package com.mivavan.widgets.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Wi-Fi hotspot, USB and Bluetooth tethering through the platform's tethering calls. Those calls
 * are hidden from apps, so they are found by reflection, and each state is read back from the
 * service that was asked to change it (USB: from the tethering service's state broadcast).
 */
public class TetherUtil {

    private static final String TAG = "TetherUtil";

    /**
     * BluetoothProfile.PAN, hidden from apps.
     */
    private static final int PROFILE_PAN = 5;

    /**
     * ConnectivityManager.ACTION_TETHER_STATE_CHANGED and EXTRA_ACTIVE_TETHER.
     */
    private static final String ACTION_TETHER_STATE_CHANGED = "android.net.conn.TETHER_STATE_CHANGED";
    private static final String EXTRA_ACTIVE_TETHER = "tetherArray";
    /**
     * Names the platform gives USB tethering interfaces.
     */
    private static final String USB_IFACES = "(rndis|usb|ncm)\\d+";

    /**
     * FreshInstall clears this field by its name through reflection, so renaming it breaks the
     * tests at run time.
     */
    private static TetherUtil sInstance;

    private final Context mContext;

    private final WifiManager mWifiManager;
    private final ConnectivityManager mConnectivityManager;
    /**
     * The BluetoothPan proxy; null until the Bluetooth service has connected it.
     */
    private volatile Object mBluetoothPan;

    /**
     * One instance per process, so the Bluetooth proxy asked for once is kept for later toggles.
     */
    public static synchronized TetherUtil getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the singleton never holds on to an activity.
            sInstance = new TetherUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    private TetherUtil(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On devices without Bluetooth the adapter is null, the proxy is never requested, and
        // Bluetooth tethering stays off and untoggleable.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            try {
                // getProfileProxy answers through the listener later. Until onServiceConnected
                // runs, mBluetoothPan is null, so a Bluetooth toggle right after construction does
                // nothing. The field is volatile so the callback's write is seen by other threads.
                adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        mBluetoothPan = proxy;
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                        mBluetoothPan = null;
                    }
                }, PROFILE_PAN);
            } catch (Throwable t) {
                // The profile request can throw where PAN is not supported. This is logged and the
                // proxy simply stays null.
                Log.w(TAG, "no Bluetooth PAN profile", t);
            }
        }
    }

    public boolean isWifiApEnabled() {
        // A null result from a failed or missing call counts as off.
        return Boolean.TRUE.equals(invoke(mWifiManager, "isWifiApEnabled", new Class[0]));
    }

    /**
     * Turns the hotspot on with the given configuration (null: the stored one), or off when on.
     */
    public void toggleAP(WifiConfiguration config) {
        // The read and the write are two separate calls, so a state change between them by
        // anything else is not noticed.
        boolean enable = !isWifiApEnabled();
        invoke(mWifiManager, "setWifiApEnabled",
                new Class[]{WifiConfiguration.class, boolean.class}, config, enable);
    }

    /**
     * True when an interface the platform reports as tethered is a USB one. The report is the
     * tethering service's sticky state broadcast: asking the service for its interfaces blocks
     * until it is bound.
     */
    public boolean isUsbTetherEnabled() {
        // Registering a null receiver only returns the last sticky broadcast and registers
        // nothing, so nothing needs unregistering. With no broadcast yet, the result is null and
        // the state reads as off.
        Intent state = mContext.registerReceiver(null, new IntentFilter(ACTION_TETHER_STATE_CHANGED));
        ArrayList<String> tethered = state == null ? null : state.getStringArrayListExtra(EXTRA_ACTIVE_TETHER);
        if (tethered != null) {
            for (String iface : tethered) {
                // matches needs the whole name to fit. For example, "rndis0" and "usb1" count, but
                // "wlan0" and "rndis0x" do not.
                if (iface.matches(USB_IFACES)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void toggleUsbTether() {
        // When the state can't be read, it counts as off, so the toggle asks to turn USB tethering
        // on.
        invoke(mConnectivityManager, "setUsbTethering", new Class[]{boolean.class}, !isUsbTetherEnabled());
    }

    public boolean isBluetoothTetherEnabled() {
        return Boolean.TRUE.equals(invoke(mBluetoothPan, "isTetheringOn", new Class[0]));
    }

    /**
     * Does nothing while the Bluetooth PAN proxy is not connected (Bluetooth off or not yet bound).
     */
    public void toggleBluetoothTether() {
        // A null proxy makes isBluetoothTetherEnabled false and invoke return null, so nothing
        // happens.
        invoke(mBluetoothPan, "setBluetoothTethering", new Class[]{boolean.class}, !isBluetoothTetherEnabled());
    }

    /**
     * Calls the named public method of the target; null when the target is null, the method does
     * not exist on this platform, or it fails.
     */
    private static Object invoke(Object target, String name, Class<?>[] types, Object... args) {
        if (target == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, including inherited ones. The types must match
            // the declared parameters exactly, for example boolean.class and not Boolean.class,
            // while the boxed arguments are unboxed by Method.invoke.
            Method method = target.getClass().getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable t) {
            Log.w(TAG, name + " failed", t);
            return null;
        }
    }
}
