/*
 * Builds the wireless ADB settings screen from an XML resource and sends changes to its two
 * preferences, status and notification, to WirelessADBUtil. The status summary shows the device's
 * Wi-Fi IP address while active and a deactivated label otherwise. The summary is set once at
 * creation and again after each accepted toggle.
 */
package com.mivavan.widgets.actions.wirelessadb;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.mivavan.util.LocaleUtil;
import com.mivavan.widgets.R;

public class WirelessADBSettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

	private Preference mStatusPref, mNotificationPref;
	private Activity mContext;

	private void setSummary(boolean status) {
		if (status) {
			mStatusPref.setSummary(WirelessADBUtil.getIpAddr(mContext));
		} else {
			mStatusPref.setSummary(R.string.deactivate);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The locale is applied before super.onCreate and before the preferences are inflated, so
		// their strings load in that locale.
		LocaleUtil.setLocale(getActivity());
		mContext = getActivity();
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.wireless_adb_setting);

		mStatusPref = findPreference("WIRELESS_ADB_STATUS");
		mNotificationPref = findPreference("SHOW_WIRELESS_ADB_NOTIFICATION");

		mStatusPref.setOnPreferenceChangeListener(this);
		mNotificationPref.setOnPreferenceChangeListener(this);

		// Initial state comes from the stored preference flag, not from querying adbd.
		boolean status = WirelessADBUtil.isWirelessADBActived(mContext);
		setSummary(status);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean accepted = true;
		// The cast assumes both preferences hold booleans.
		boolean val = (Boolean) newValue;
		if (preference == mStatusPref) {
			// Returning false rejects the change, so the switch keeps its old value when Wi-Fi is
			// off, a root command fails or a_2.c() is false.
			accepted = WirelessADBUtil.toggleWirelessADB(mContext, val);
			if (accepted) {
				setSummary(val);
			}

		} else if (preference == mNotificationPref) {
			// The notification appears only while ADB is marked active and the new value is true.
			WirelessADBUtil.showWirelessADBNotification(mContext, WirelessADBUtil.isWirelessADBActived(mContext) && val);
		}
		return accepted;
	}

}
