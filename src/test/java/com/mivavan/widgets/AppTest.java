/*
 * Robolectric tests that drive the app the way a user does: widget taps, the first launch, and a
 * settings change. They check the effects on shadows and on the command log read through
 * a_2.commands(). tap sends an action id as the intent action to WidgetActionReceiver, then runs
 * the posted main-thread work. rootGiven marks root as available and granted in the preferences so
 * root actions go ahead. The tests rely on FreshInstall to reset singletons and the command log
 * between tests.
 */
package com.mivavan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.c.a.a_2;
import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.actions.clearrecentapp.CleanerService;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.receiver.WidgetActionReceiver;
import com.mivavan.widgets.ui.ActionActivity;
import com.mivavan.widgets.ui.ManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's own work: first run, the settings observer, wireless ADB, battery saver, cleaner. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** What the Xposed module does: hook isXposedActive to answer true. */
    @Implements(ModConst.class)
    public static class ActiveModule {
        @Implementation
        public static boolean isXposedActive() {
            return true;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs action ID the way a widget tap does. */
    private void tap(int id) {
        // The receiver reads the action id from the intent's action string, for example "40".
        new WidgetActionReceiver().onReceive(app, new Intent(String.valueOf(id)));
        // Work the receiver posts to the main looper runs here, so its effects are visible to the
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private void rootGiven() {
        PrefUtils.setBoolean(app, R.string.key_is_root_available, true);
        PrefUtils.setBoolean(app, R.string.key_is_root_access_given, true);
    }

    @Test
    public void firstRunSeedsNotificationAndMainGridThenOpensManage() {
        // The first launch seeds the database. Per the test name, record -99 is the notification
        // and -98 is the main grid, which must already hold actions. The activity then starts
        // ManageActivity.
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class).setup().get();
        DbHelper db = DbHelper.getInstance(activity);
        assertNotNull(db.getComponentInforById(-99));
        assertNotNull(db.getComponentInforById(-98));
        assertFalse(db.getAllActionByParent(-98).isEmpty());
        assertEquals(ManageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSystemChangeReachesTheObserverTheAppRegistered() {
        final List<String> seen = new ArrayList<String>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction());
            }
        }, new IntentFilter("_action_setting_changed"));
        // Writing any system setting must reach the app's observer, which is expected to broadcast
        // "_action_setting_changed".
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 10);
        ShadowLooper.idleMainLooper();
        assertTrue(seen.contains("_action_setting_changed"));
    }

    @Test
    public void wirelessAdbTurnsOnWithItsNotificationAndOffAgain() {
        rootGiven();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The first tap must set the TCP port to 5555 and post an ongoing notification with id
        // 1671988. The second tap must set it to -1 and cancel that notification.
        tap(40);
        assertTrue(a_2.commands().contains("setprop service.adb.tcp.port 5555"));
        Notification shown = shadowOf(manager).getNotification(1671988);
        assertTrue(shadowOf(shown).getContentText().toString().startsWith("adb connect "));
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        tap(40);
        assertTrue(a_2.commands().contains("setprop service.adb.tcp.port -1"));
        assertNull(shadowOf(manager).getNotification(1671988));
    }

    @Test
    public void batterySaverGoesThroughTheRootShell() throws Exception {
        rootGiven();
        tap(43);
        // The command arrives off the main thread, so the test polls up to 250 times 20 ms, about
        // 5 s, and leaves as soon as the log is non-empty.
        for (int i = 0; i < 250 && a_2.commands().isEmpty(); i++) {
            Thread.sleep(20);
        }
        // Exactly one command must be sent, and the global setting must read 1 afterwards.
        assertEquals(Collections.singletonList("settings put global low_power 1"), a_2.commands());
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "low_power", 0));
    }

    @Test
    public void clearRecentAppsWithoutTheModuleOnlyAsksForIt() {
        // Without the ActiveModule shadow, the tap must show only the xposed_require toast and
        // start no service.
        tap(31);
        assertEquals(app.getString(R.string.xposed_require), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    @Config(shadows = ActiveModule.class, instrumentedPackages = "com.mivavan.widgets.ModConst")
    public void clearRecentAppsWithTheModuleStartsTheClean() {
        tap(31);
        Intent clean = shadowOf(app).getNextStartedService();
        assertEquals(CleanerService.class.getName(), clean.getComponent().getClassName());
        assertEquals(CleanerService.ACTION_CLEAN, clean.getAction());
    }
}
