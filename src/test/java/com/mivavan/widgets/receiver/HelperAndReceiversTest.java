/*
 * Runs two Robolectric checks on background entry points. The first has the helper activity hand
 * notification clearing to the bound listener service. The second sends a broadcast to the toggle
 * receiver that flips Wi-Fi. Both read real framework state through shadows, so each assertion
 * follows the app's own calls from end to end.
 */
package com.mivavan.widgets.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.belrolia.receiver.WidgetToggelActionReceiver;
import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;
import com.mivavan.widgets.ui.RWHelperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelperAndReceiversTest {

    @Test
    public void helperActivityRunsTheNotificationCleanerThroughTheBoundListener() {
        Application app = RuntimeEnvironment.getApplication();
        // The helper path is exercised with the root-access preference already set to true before
        // any component starts.
        PrefUtils.setBoolean(app, R.string.key_is_root_access_given, true);
        // Binding the listener must switch WidgetApp.mNotificationServiceEnabled on, and the
        // unbind at the end must switch it off again, so the flag tracks the binding itself.
        ServiceController<NotificationCleanerService> listener =
                Robolectric.buildService(NotificationCleanerService.class).create().bind();
        assertTrue(WidgetApp.mNotificationServiceEnabled);
        // One active notification from another package gives the clean something to remove; the
        // later count of 0 shows the clean actually ran.
        shadowOf(listener.get()).addActiveNotification("other.app", 1, new Notification());

        RWHelperActivity helper = Robolectric.buildActivity(RWHelperActivity.class,
                new Intent(app, RWHelperActivity.class).setAction("41")).create().get();
        assertTrue(helper.isFinishing());
        Intent clear = shadowOf(app).getNextStartedService();
        assertEquals(NotificationCleanerService.class.getName(), clear.getComponent().getClassName());

        // The captured intent is replayed into the already bound controller instead of a new
        // service, so the clean runs against the instance that holds the added notification.
        listener.withIntent(clear).startCommand(0, 1);
        assertEquals(0, listener.get().getActiveNotifications().length);
        listener.unbind();
        assertTrue(!WidgetApp.mNotificationServiceEnabled);
    }

    @Test
    public void registeredToggleReceiverRunsTheActionNamedByItsIntent() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean before = wifi.isWifiEnabled();
        // Action "1" is sent explicitly to the receiver class, and idling the main looper delivers
        // it before Wi-Fi is compared with the value read just before.
        app.sendBroadcast(new Intent("1").setClass(app, WidgetToggelActionReceiver.class));
        ShadowLooper.idleMainLooper();
        assertEquals(!before, wifi.isWifiEnabled());
    }
}
