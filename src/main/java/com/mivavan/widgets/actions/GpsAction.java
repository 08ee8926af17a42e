/*
 * Toggles GPS through the settings app's widget provider when that receiver exists and is
 * exported, and otherwise opens the location settings screen. execute derives the new state from
 * the allowed-providers string, writes it with setLocationProviderEnabled and broadcasts a widget
 * update. It then sends the settings provider an explicit broadcast. isActive reads the same
 * string, and getIcon picks the on or off drawable from it. Support depends on the GPS feature
 * entry in WidgetApp.FEATUREMAP.
 */
package com.mivavan.widgets.actions;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;
import com.belrolia.model.SettingToggleAction;

public class GpsAction extends SettingToggleAction {

    public GpsAction() {
        super(30);
    }

    /**
     * Returns true only if the settings package declares an exported receiver named
     * SettingsAppWidgetProvider; a missing settings package gives false.
     */
    private boolean canToggleGPS(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo("com.android.settings",
                    PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (packageInfo != null) {
            ActivityInfo[] receivers = packageInfo.receivers;
            for (ActivityInfo activityInfo : receivers) {
                if (activityInfo.name
                        .equals("com.android.settings.widget.SettingsAppWidgetProvider")
                        && activityInfo.exported) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        if (canToggleGPS(context)) {
            String allowedProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Enables GPS when "gps" is absent from the allowed-providers list (or the list is
            // unset), so each call flips the current state.
            boolean enable = allowedProviders == null || !allowedProviders.contains("gps");
            // Any exception from the write or from the update broadcast is only logged, and the
            // provider broadcast below is sent either way.
            try {
                Settings.Secure.setLocationProviderEnabled(context.getContentResolver(),
                        LocationManager.GPS_PROVIDER, enable);
                PendingIntent.getBroadcast(context, 0,
                        new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE), 0).send();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.setClassName("com.android.settings",
                    "com.android.settings.widget.SettingsAppWidgetProvider");
            intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
            intent.setData(Uri.parse("3"));
            context.sendBroadcast(intent);
        } else {
            executeLongClick(context);
        }
    }

    /**
     * Fallback when toggling is not possible: opens the system location settings through
     * startSettingActivity and always returns true.
     */
    public boolean executeLongClick(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startSettingActivity(context, intent);
        return true;
    }

    @Override
    public int getIcon(Context context) {
        return isActive(context) ? R.drawable.action_gps : R.drawable.action_gps_off;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.gps_label);
    }

    @Override
    public boolean isActive(Context context) {
        String allowedProviders = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        // An unset value counts as off; the check is a substring match, so any provider list
        // containing "gps" counts as on.
        return allowedProviders != null && allowedProviders.contains("gps");
    }

    @Override
    protected boolean isSupportedEnabled() {
        return (Boolean) WidgetApp.FEATUREMAP.get(PackageManager.FEATURE_LOCATION_GPS);
    }
}
