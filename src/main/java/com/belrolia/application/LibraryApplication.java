/*
 * Application start-up records which hardware and system features the device declares into a
 * static map, then registers an observer for changes to system settings.
 */
package com.belrolia.application;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.mivavan.analytics.AnalyticApp;
import com.mivavan.widgets.receiver.RWSettingObserver;

import java.util.HashMap;

public class LibraryApplication extends AnalyticApp {

	/**
	 * Maps a feature name to the Boolean from hasSystemFeature; it stays empty until onCreate
	 * runs, and get returns null for any name never put.
	 */
	public static HashMap FEATUREMAP = new HashMap();

	/**
	 * True on API 17 or later; fixed once when the class loads.
	 */
	public static final boolean API17 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

	@Override
	public void onCreate() {
		super.onCreate();

		PackageManager packageManager = getPackageManager();
		// Below FROYO the Bluetooth key is never added, so a lookup returns null rather than
		// false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			FEATUREMAP.put(PackageManager.FEATURE_BLUETOOTH,
					packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH));
		}
		FEATUREMAP.put(PackageManager.FEATURE_WIFI, packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI));
		FEATUREMAP.put(PackageManager.FEATURE_TELEPHONY,
				packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
		FEATUREMAP.put(PackageManager.FEATURE_LOCATION_GPS,
				packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS));
		FEATUREMAP.put("com.belrolia.batrsaver.AUTO_BRIGHTNESS",
				packageManager.hasSystemFeature("com.belrolia.batrsaver.AUTO_BRIGHTNESS"));
		FEATUREMAP.put(PackageManager.FEATURE_CAMERA, packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA));
		FEATUREMAP.put(PackageManager.FEATURE_CAMERA_FLASH,
				packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));

		setupObserver();
	}

	/**
	 * Returns false here; subclasses can override it.
	 */
	public boolean hasAd() {
		return false;
	}

	/**
	 * Called last in onCreate; it is protected so a subclass can change how the observer is set
	 * up.
	 */
	protected void setupObserver() {
		// The second argument, true, also reports changes to descendant URIs, so any
		// Settings.System change reaches RWSettingObserver.
		RWSettingObserver settingObserver = new RWSettingObserver(this, new Handler());

		ContentResolver contentResolver = getContentResolver();
		contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingObserver);
	}

}
