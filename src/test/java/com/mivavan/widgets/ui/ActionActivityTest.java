/*
 * Drives the main action screen on a fresh install. The grid must list more than five actions, and
 * tapping the one with id 1 must toggle Wi-Fi. The menu image must start ManageActivity, and the
 * other button must start a VIEW intent with the market scheme.
 */
package com.mivavan.widgets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.GridView;

import com.belrolia.model.SettingToggleAction;
import com.mivavan.widgets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {

    @Test
    public void freshInstallShowsGridWhoseTapRunsTheActionAndButtonsOpenManageAndStore() {
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridTogglesMainAction);
        assertTrue(grid.getAdapter().getCount() > 5);

        // The whole adapter is scanned rather than trusting a fixed position; wifi stays -1 only
        // if no item has id 1.
        int wifi = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((SettingToggleAction) grid.getAdapter().getItem(i)).getIdAction() == 1) {
                wifi = i;
            }
        }
        assertNotEquals(-1, wifi);
        WifiManager manager = (WifiManager) activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        boolean before = manager.isWifiEnabled();
        // performItemClick needs a row view, so one is built straight from the adapter for that
        // position, and the position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(wifi, null, grid), wifi, wifi);
        assertEquals(!before, manager.isWifiEnabled());

        // Activities started earlier, during setup or by the tap, are cleared so the next
        // getNextStartedActivity returns the one opened by the menu image.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.imgMenuToggleMainAction).performClick();
        assertEquals(ManageActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The store button's intent is checked only by action and URI scheme, so any package path
        // in the data passes.
        activity.findViewById(R.id.btnOurApp).performClick();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }
}
