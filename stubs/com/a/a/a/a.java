/*
 * Stand-in (not the real library) for the in-app billing helper the app was built with. There is
 * no billing service behind it: it answers unpaid. Nothing is owned and no purchase completes;
 * only a test's own call to setOwnedForTest marks an item owned.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

public class a {
    private static final Set<String> sOwned = new HashSet<String>();
    private final Context mContext;

    public a(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Whether the item is owned. */
    public static boolean a(Context context, String sku) {
        synchronized (sOwned) {
            return sOwned.contains(sku);
        }
    }

    /** Whether billing can be reached: the Play Store app must be installed. */
    public boolean a() {
        try {
            mContext.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts a purchase. No billing service stands behind this helper, so none completes. */
    public boolean a(String sku, Activity activity, int requestCode) {
        return false;
    }

    /** For tests only: marks an item owned (owned=true) or not. */
    public static void setOwnedForTest(String sku, boolean owned) {
        synchronized (sOwned) {
            if (owned) {
                sOwned.add(sku);
            } else {
                sOwned.remove(sku);
            }
        }
    }
}
