/*
 * Turns ADB over TCP on port 5555 on or off with root shell commands. It then stores the result
 * under WIRELESS_ADB_STATUS in the default shared preferences, broadcasts a state change, and
 * shows or removes an ongoing notification holding the connect command. That stored flag is the
 * only record of state, and the settings fragment reads it too. Both toggle methods end in the
 * two-argument toggleWirelessADB, which calls the notification, preference and IP helpers.
 */
package com.mivavan.widgets.actions.wirelessadb;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.mivavan.widgets.R;
import com.mivavan.widgets.ui.WrapperActivity;
import com.mivavan.widgets.util.SystemAppUtilities;
import com.c.a.a_2;

public class WirelessADBUtil {
	public static String getIpAddr(Context context) {
		// "N/A" is returned whenever any step below throws.
		String ipAddressStr = "N/A";
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// For example, 0x0101A8C0 becomes 192.168.1.1.
			int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
			// the address is stored with its lowest byte first
			ipAddressStr = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
					(ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
		} catch (Throwable error) {

		}
		return ipAddressStr;
	}

	public static boolean isWirelessADBActived(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to false when the flag was never written.
		return prefs.getBoolean("WIRELESS_ADB_STATUS", false);
	}

	public static void setWirelessADBStatus(Context context, boolean status) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously, so receivers of the broadcast already read the new value.
		prefs.edit().putBoolean("WIRELESS_ADB_STATUS", status).commit();
		context.sendBroadcast(new Intent("com.belrolia.widgets.action.WIRELESS_ADB_STATE_CHANGED"));
	}

	public static boolean shouldShowNotification(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Unlike the status flag, this defaults to true.
		return prefs.getBoolean("SHOW_WIRELESS_ADB_NOTIFICATION", true);
	}

	public static void showWirelessADBNotification(Context context, boolean status) {
		if (status) {
			// FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					WrapperActivity.getIntent(context, 2, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
			Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.action_app)
					.setTicker(context.getString(R.string.wireless_adb)).setWhen(System.currentTimeMillis())
					.setContentTitle(context.getString(R.string.wireless_adb)).setContentText("adb connect " + WirelessADBUtil.getIpAddr(context) + ":5555")
					.setContentIntent(pendingIntent).getNotification();
			// An ongoing notification cannot be swiped away, so it stays until cancel is called.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// notify and cancel use the same id, so one notification is replaced or removed.
			manager.notify(1671988, notification);

		} else {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(1671988);
		}
	}

	/**
	 * Flips the stored flag, which may differ from the real adbd state.
	 */
	public static boolean toggleWirelessADB(Context context) {
		boolean status = isWirelessADBActived(context);
		return toggleWirelessADB(context, !status);
	}

	public static boolean toggleWirelessADB(Context context, boolean status) {
		// applied stays false, and nothing is stored, when a_2.c() is false, Wi-Fi is not enabled,
		// or a root command throws.
		boolean applied = false;
		// root access is required to restart adbd
		if (a_2.c()) {
			if (status) {
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				// This checks only that Wi-Fi is enabled, not that it is connected.
				if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
					Toast.makeText(context, context.getString(R.string.alert_wifi_not_connected), Toast.LENGTH_LONG).show();
					return applied;
				} else
					try {
						// adbd reads the port property on start, so the property is set before the
						// stop and start.
						SystemAppUtilities.runRootCmd("setprop service.adb.tcp.port 5555", "stop adbd", "start adbd");
						Toast.makeText(context, context.getString(R.string.alert_wireless_adb_active, WirelessADBUtil.getIpAddr(context)), Toast.LENGTH_LONG).show();
					} catch (Throwable e) {
						Toast.makeText(context, R.string.fail_to_run_root_cmd, Toast.LENGTH_SHORT).show();
						return applied;
					}
			} else {
				try {
					// Port -1 makes adbd stop listening on TCP after restart.
					SystemAppUtilities.runRootCmd("setprop service.adb.tcp.port -1", "stop adbd", "start adbd");
					Toast.makeText(context, R.string.alert_wireless_adb_deactived, Toast.LENGTH_SHORT).show();
				} catch (Throwable e) {
					Toast.makeText(context, R.string.fail_to_run_root_cmd, Toast.LENGTH_SHORT).show();
					e.printStackTrace();
					return applied;
				}
			}
			// The notification is updated before the status is stored and broadcast, and only
			// after the commands succeeded.
			WirelessADBUtil.showWirelessADBNotification(context, status && WirelessADBUtil.shouldShowNotification(context));
			WirelessADBUtil.setWirelessADBStatus(context, status);
			applied = true;
		}
		return applied;
	}
}
