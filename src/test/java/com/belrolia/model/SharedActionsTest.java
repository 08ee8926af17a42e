/*
 * Robolectric tests of the shared action factory. Each toggle id must flip its isActive reading
 * when executed and flip it back on a second run, an unknown id must give null, and the sync
 * action must request one sync per matching account and adapter. The first test first gives the
 * shadows the hardware the toggles read: a camera with a flash, and a Bluetooth adapter switched
 * off.
 */
package com.belrolia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SyncAdapterType;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.mivavan.widgets.actions.RootWidgetActionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class SharedActionsTest {

    @Test
    public void togglesFlipWhatIsActiveReads() {
        Application app = RuntimeEnvironment.getApplication();
        // A camera reporting a flash unit is registered as "0" so a toggle that needs a flash
        // finds one.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);

        // The adapter starts off so any toggle reading it begins from a known state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);

        ActionFactory factory = ActionFactoryHelper.get(app);
        assertTrue(factory instanceof RootWidgetActionFactory);
        // Running each action twice checks both directions. The first execute must change isActive
        // and the second must restore it, so a toggle that only ever turns on fails.
        for (int id : new int[]{1, 5, 7, 9, 12}) {
            SettingToggleAction action = factory.create(id);
            boolean before = action.isActive(app);
            action.execute(app, 0);
            assertNotEquals("action " + id, before, action.isActive(app));
            action.execute(app, 0);
            assertEquals("action " + id, before, action.isActive(app));
        }
        // An id the factory doesn't know gives null rather than an exception.
        assertNull(factory.create(99));
    }

    @Test
    public void syncNowRequestsSyncOfEachAccountsAdapter() {
        Application app = RuntimeEnvironment.getApplication();
        Account account = new Account("me@example.com", "com.example.account");
        shadowOf(AccountManager.get(app)).addAccount(account);
        // The adapter's account type matches the account's type, so the adapter applies to that
        // account.
        ShadowContentResolver.setSyncAdapterTypes(new SyncAdapterType[]{
                new SyncAdapterType("com.example.contacts", "com.example.account", true, true)});

        ActionFactoryHelper.get(app).create(4).execute(app, 0);

        // One account times one matching adapter gives exactly one sync request.
        assertEquals(1, ShadowContentResolver.getStatus(account, "com.example.contacts").syncRequests);
    }
}
