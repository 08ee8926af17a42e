/*
 * Tests specific actions reached through widget taps. GPS without the settings widget opens
 * location settings, GPS with no allowed providers shows its off icon in the main grid, and RAM
 * boost kills the other background process and reports the result in a toast. tap returns the next
 * activity started, or null.
 */
package com.mivavan.widgets.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.format.Formatter;
import android.widget.GridView;
import android.widget.ImageView;

import com.belrolia.model.SettingToggleAction;
import com.belrolia.util.MiscUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;

import com.mivavan.widgets.receiver.WidgetActionReceiver;
import com.mivavan.widgets.ui.ActionActivity;
import com.mivavan.widgets.ui.ActionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MoreActionsTest {

    private static Intent tap(Application app, int id) {
        new WidgetActionReceiver().onReceive(app, new Intent(String.valueOf(id)));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gpsWithoutTheSettingsWidgetOpensLocationSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // With FEATUREMAP untouched, tapping 30 must open the location source settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tap(app, 30).getAction());
    }

    @Test
    public void gpsWithNoAllowedProvidersSettingShowsOffInTheGrid() {
        Application app = RuntimeEnvironment.getApplication();
        // FEATUREMAP is static and FreshInstall does not reset it, so this entry stays for later
        // tests in the same process.
        WidgetApp.FEATUREMAP.put(PackageManager.FEATURE_LOCATION_GPS, true);
        // A null providers string must read as no provider allowed, so the GPS item shows off.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, null);
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridTogglesMainAction);
        int gps = 0;
        // The loop scans the adapter for the item with action id 30 to find its position.
        while (((SettingToggleAction) grid.getAdapter().getItem(gps)).getIdAction() != 30) {
            gps++;
        }
        ImageView icon = (ImageView) grid.getAdapter().getView(gps, null, grid)
                .findViewById(R.id.imgActionItemToggleAction);
        // getCreatedFromResId ties the shown drawable to the exact resource, so the off icon is
        // checked and not merely some icon.
        assertEquals(R.drawable.action_gps_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ramBoostKillsOtherBackgroundAppsAndReports() {
        Application app = RuntimeEnvironment.getApplication();
        // The test has a single other process with pid 42, so the expected kill count is 1.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                "other.app", 42, new String[] {"other.app"});
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(other));

        Intent helper = tap(app, 36);
        assertEquals(ActionHelper.class.getName(), helper.getComponent().getClassName());
        // Only create is run. ActionHelper must kill and finish within onCreate.
        ActionHelper activity = Robolectric.buildActivity(ActionHelper.class, helper).create().get();
        assertTrue(activity.isFinishing());
        // This holds the last package passed to killBackgroundProcesses.
        assertEquals("other.app", shadowOf(manager).getBackgroundPackage());
        // The toast is posted with a delay, so 300 ms of main-looper time are run first.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The expected text is built the same way: one app killed, plus the free memory formatted
        // by Formatter.
        assertEquals(app.getString(R.string.kill_app, 1,
                Formatter.formatFileSize(app, MiscUtils.getAvailMemory(app))), ShadowToast.getTextOfLatestToast());
    }
}
