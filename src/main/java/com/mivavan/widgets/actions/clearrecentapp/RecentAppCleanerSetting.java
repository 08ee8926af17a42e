/*
 * Preference screen for the recent-app cleaner. It loads the settings from XML, marks every
 * installed home-screen app as excluded, opens RecentAppWhitelist when the exclusion entry is
 * tapped, and keeps ScreenMonitorService running to match two settings. It listens for preference
 * changes from onCreate until onDestroy, and each change to the screen-off or
 * persistent-notification setting restarts the service.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.mivavan.widgets.CONST;
import com.mivavan.widgets.R;

import java.util.List;

public class RecentAppCleanerSetting extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener, CONST {
    private Activity mContext;
    private Preference excludeApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Using an old-style preference hierarchy from an XML file
        addPreferencesFromResource(R.xml.recent_app_cleaner);
        // This registration must stay paired with the unregister in onDestroy; mContext holds the
        // activity so both calls reach the same preferences.
        PreferenceManager.getDefaultSharedPreferences(mContext).registerOnSharedPreferenceChangeListener(this);

        // The XML resource must define a preference with this key, or the listener call on the
        // next line fails.
        excludeApps = findPreference("pref_exclude_apps");
        excludeApps.setOnPreferenceClickListener(this);

        // start screen off monitor service if need
        if (PrefValue.isCleanWhenScreenOff(mContext)) {
            mContext.startService(new Intent(mContext, ScreenMonitorService.class));
        }

        // exclude launcher
        excludeLauncher();
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(mContext).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    private void excludeLauncher() {
        PackageManager packageManager = mContext.getPackageManager();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // Launchers are excluded each time this screen is created, so a newly installed launcher
        // is picked up on the next visit. Marking an already excluded package again changes
        // nothing.
        List<ResolveInfo> list = packageManager.queryIntentActivities(homeIntent, 0);

        if (list != null) {
            for (ResolveInfo info : list) {
                String pkg = info.activityInfo.packageName;
                PrefValue.excludeApp(mContext, pkg);
            }
        }

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if ("pref_exclude_apps".equals(preference.getKey())) {
            Intent intent = new Intent(mContext, RecentAppWhitelist.class);
            startActivity(intent);
        }
        // Returning false leaves the click unconsumed for any default handling.
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences p, String key) {
        if ("clean_when_screen_off".equals(key)) {
            // The service is stopped first so that it restarts with the new setting, or stays
            // stopped when both settings are off.
            mContext.stopService(new Intent(mContext, ScreenMonitorService.class));
            startServiceIfNeed();
        } else if ("show_persistent_notification".equals(key)) {
            mContext.stopService(new Intent(mContext, ScreenMonitorService.class));
            startServiceIfNeed();
        }
    }

    private void startServiceIfNeed() {
        // Either setting alone keeps the service running; for example, persistent notification on
        // with screen-off cleaning off still starts it.
        if (PrefValue.isShowPersNotif(mContext) || PrefValue.isCleanWhenScreenOff(mContext)) {
            mContext.startService(new Intent(mContext, ScreenMonitorService.class));
        }
    }
}
