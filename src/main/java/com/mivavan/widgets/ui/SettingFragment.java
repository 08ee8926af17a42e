/*
 * Preference screen built from R.xml.preferences with the locale applied. Three preferences send
 * clicks to onPreferenceClick: one resets hidden cards, one opens per-action settings, and one
 * removes device admin and then starts uninstall. The fragment listens to the default shared
 * preferences only between onResume and onPause. A change to the language key relaunches
 * ManageActivity.
 */
package com.mivavan.widgets.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mivavan.util.LocaleUtil;
import com.mivavan.widgets.R;
import com.mivavan.widgets.ui.card.RwhCard;
import com.mivavan.widgets.ui.card.WelcomeCard;
import com.mivavan.widgets.ui.card.XposedCard;
import com.belrolia.util.QuickSettingDeviceAdminReceiver.DeviceAdminHelper;

@SuppressWarnings("deprecation")
public class SettingFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceClickListener {
    public static void relaunch(Context context, boolean refresh) {
        // CLEAR_TOP brings an existing ManageActivity to the front and removes the activities
        // above it. NEW_TASK allows the start from a context that is not an activity.
        Intent intent = new Intent(context, ManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

        LocaleUtil.locale(this);

        // Each key must exist in preferences.xml, because the result of findPreference is used
        // without a null check.
        findPreference(getString(R.string.key_show_hidden_cards)).setOnPreferenceClickListener(this);
        findPreference(getString(R.string.key_per_action_setting)).setOnPreferenceClickListener(this);
        findPreference(getString(R.string.key_uninstall)).setOnPreferenceClickListener(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so preference changes are only seen while
        // the fragment is resumed.
        SharedPreferences prefsDefault = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsDefault.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // A null or empty key matches nothing and falls straight through to return false.
        if (!TextUtils.isEmpty(key)) {
            // Resets the visibility of all three cards so that hidden cards appear again.
            if (key.equals(getString(R.string.key_show_hidden_cards))) {
                (new WelcomeCard(getActivity())).resetVisibility();
                (new RwhCard(getActivity())).resetVisibility();
                (new XposedCard(getActivity())).resetVisibility();
            } else if (key.equals(getString(R.string.key_per_action_setting))) {
                Intent intent = new Intent(getActivity(), ActionSettingActivity.class);
                startActivity(intent);
            } else if (key.equals(getString(R.string.key_uninstall))) {
                Context context = getActivity();
                DeviceAdminHelper deviceAdminHelper = DeviceAdminHelper.getInstance(context);
                // Android will not uninstall an app that is an active device admin, so admin
                // rights are dropped before the uninstall request.
                if (deviceAdminHelper.isDeviceAdmin()) {
                    deviceAdminHelper.removeDeviceAdmin();
                }
                // Any Throwable from starting the uninstall screen is printed and swallowed, so
                // the click handler still returns normally.
                try {
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageURI);
                    startActivity(uninstallIntent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns false for every key, so the preference's default click handling still runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefsDefault = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsDefault.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the language key triggers a relaunch, so the new locale is applied. All other keys
        // are ignored.
        if (LocaleUtil.LANGUAGE.equals(key)) {
            relaunch(getActivity(), true);
        }
    }
}
