/*
 * Covers the three preference screens that WrapperActivity hosts by index: 0 for general settings,
 * 1 for the recent-app cleaner and 2 for wireless ADB. Helpers open a screen, click a preference
 * through its own listener and name the next started activity. Each test follows what a click or a
 * preference write sets off, down to services started by a broadcast.
 */
package com.mivavan.widgets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiManager;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.belrolia.util.QuickSettingDeviceAdminReceiver;
import com.mivavan.util.LocaleUtil;
import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.clearrecentapp.CleanerService;
import com.mivavan.widgets.actions.clearrecentapp.PrefValue;
import com.mivavan.widgets.actions.clearrecentapp.RecentAppCleanerSetting;
import com.mivavan.widgets.actions.clearrecentapp.RecentAppWhitelist;
import com.mivavan.widgets.actions.clearrecentapp.ScreenMonitorService;
import com.mivavan.widgets.actions.wirelessadb.WirelessADBSettingFragment;
import com.mivavan.widgets.actions.wirelessadb.WirelessADBUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static PreferenceFragment open(int fragment) {
        Context context = RuntimeEnvironment.getApplication();
        // The second argument picks the screen (0, 1 or 2 here), and every call passes 0 as the
        // third. After setup the fragment is found in R.id.content.
        WrapperActivity activity = Robolectric.buildActivity(WrapperActivity.class,
                WrapperActivity.getIntent(context, fragment, 0)).setup().get();
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content);
    }

    private static void click(PreferenceFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        // The click listener is called directly, so the preference must have one set or this
        // throws.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    private static String nextStarted(PreferenceFragment fragment) {
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // Explicit intents are named by class and implicit ones by action, so one string covers
        // both, e.g. ActionSettingActivity's class name or ACTION_UNINSTALL_PACKAGE.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void settingsOpenPerActionSettingsAndUninstallAfterDroppingDeviceAdmin() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceFragment settings = open(0);
        assertTrue(settings instanceof SettingFragment);

        click(settings, app.getString(R.string.key_per_action_setting));
        assertEquals(ActionSettingActivity.class.getName(), nextStarted(settings));

        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, QuickSettingDeviceAdminReceiver.class);
        // The device admin is made active first, so the uninstall click must remove it before
        // starting the uninstall intent.
        shadowOf(dpm).setActiveAdmin(admin);
        click(settings, app.getString(R.string.key_uninstall));
        // The admin must already be inactive when the uninstall intent is read, which ties removal
        // to the click itself.
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, nextStarted(settings));
    }

    @Test
    public void languageChangeRelaunchesTheManageScreen() {
        PreferenceFragment settings = open(0);
        // Only the language key is written, with no click, and the commit alone must lead the
        // settings screen to start ManageActivity.
        PreferenceManager.getDefaultSharedPreferences(settings.getActivity()).edit()
                .putString(LocaleUtil.LANGUAGE, "fr").commit();
        assertEquals(ManageActivity.class.getName(), nextStarted(settings));
    }

    private static int excludedCount(List<ApplicationInfo> apps) {
        int count = 0;
        for (ApplicationInfo info : apps) {
            // Counts the installed packages PrefValue marks as excluded. Comparing totals avoids
            // knowing which package row 0 is.
            count += PrefValue.isExcluded(RuntimeEnvironment.getApplication(), info.packageName) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void recentAppCleanerSettingsStartTheScreenMonitorThatCleansOnScreenOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceFragment cleaner = open(1);
        assertTrue(cleaner instanceof RecentAppCleanerSetting);
        click(cleaner, "pref_exclude_apps");
        Intent whitelistIntent = shadowOf(cleaner.getActivity()).getNextStartedActivity();
        assertEquals(RecentAppWhitelist.class.getName(), whitelistIntent.getComponent().getClassName());
        RecentAppWhitelist whitelist = Robolectric.buildActivity(RecentAppWhitelist.class, whitelistIntent).setup().get();
        ListView list = (ListView) whitelist.findViewById(R.id.list);
        // The whitelist fills asynchronously. Up to 250 rounds of a 20 ms sleep plus an idle,
        // about 5 seconds, wait for rows.
        for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(list.getAdapter().getCount() > 0);
        List<ApplicationInfo> installed = app.getPackageManager().getInstalledApplications(0);
        int excluded = excludedCount(installed);
        // Clicking row 0 must change the excluded total by exactly one, in either direction, since
        // the row's starting state is not known.
        list.performItemClick(null, 0, 0);
        assertEquals(1, Math.abs(excludedCount(installed) - excluded));

        // Turning on clean_when_screen_off must start ScreenMonitorService right away.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("clean_when_screen_off", true).commit();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenMonitorService.class.getName(), started.getComponent().getClassName());

        // The monitor is created by hand before the screen-off broadcast. After idling,
        // CleanerService must be started with ACTION_CLEAN, and the monitor is destroyed once that
        // is checked.
        ServiceController<ScreenMonitorService> monitor = Robolectric.buildService(ScreenMonitorService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent clean = shadowOf(app).getNextStartedService();
        assertEquals(CleanerService.class.getName(), clean.getComponent().getClassName());
        assertEquals(CleanerService.ACTION_CLEAN, clean.getAction());
        monitor.destroy();
    }

    @Test
    public void wirelessAdbSettingsTurnItOnAndShowTheAddress() {
        PreferenceFragment adb = open(2);
        assertTrue(adb instanceof WirelessADBSettingFragment);
        // The status preference starts out with the deactivate summary.
        Preference status = adb.findPreference("WIRELESS_ADB_STATUS");
        assertEquals(adb.getString(R.string.deactivate), status.getSummary().toString());

        ((WifiManager) adb.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setWifiEnabled(true);
        // With Wi-Fi switched on first, a change to true must be accepted, mark wireless ADB
        // active and set the summary to the address from WirelessADBUtil.getIpAddr.
        assertTrue(status.getOnPreferenceChangeListener().onPreferenceChange(status, true));
        assertTrue(WirelessADBUtil.isWirelessADBActived(adb.getActivity()));
        assertEquals(WirelessADBUtil.getIpAddr(adb.getActivity()), status.getSummary().toString());
    }
}
