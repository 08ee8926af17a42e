/*
 * Device admin receiver with a helper that checks and removes this app's admin status. The helper
 * pairs the device policy service with a ComponentName naming this receiver, and both its calls
 * act on that one component.
 */
package com.belrolia.util;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

public class QuickSettingDeviceAdminReceiver extends DeviceAdminReceiver {

    public static class DeviceAdminHelper {

        private final DevicePolicyManager mDevicePolicyManager;
        private final ComponentName mAdminComponent;

        private DeviceAdminHelper(Context context) {
            mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            mAdminComponent = new ComponentName(context, QuickSettingDeviceAdminReceiver.class);
        }

        public static DeviceAdminHelper getInstance(Context context) {
            // Uses the application context so the helper keeps no activity alive; every call
            // builds a new helper rather than sharing one.
            return new DeviceAdminHelper(context.getApplicationContext());
        }

        public boolean isDeviceAdmin() {
            return mDevicePolicyManager.isAdminActive(mAdminComponent);
        }

        public void removeDeviceAdmin() {
            mDevicePolicyManager.removeActiveAdmin(mAdminComponent);
        }
    }
}
