/*
 * Toggles the device's low-power setting by running a root shell command, using the global or the
 * system settings table depending on the API17 flag. execute first passes a root gate built from
 * isRoot and the stored root-access preference. It then writes the inverse of isActive, so each
 * call flips the value that isActive reads back from the same table. isRoot and isSupported both
 * come down to root being available and WidgetApp.API21.
 */
package com.mivavan.widgets.actions;

import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;
import com.mivavan.widgets.util.RootTaskExecution;
import com.belrolia.application.LibraryApplication;

public class BatterySaverAction extends RWAction {

    public BatterySaverAction() {
        super(43);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        // root access only matters when this action needs root
        boolean isRootAccessGiven = !isRoot(context)
                || PrefUtils.getBoolean(context, R.string.key_is_root_access_given, false);
        // Example: with root unavailable, isRoot is false, so the gate passes, but the inner
        // root-available check then fails and nothing runs, with no toast; with root available on
        // API21 and access not granted, the toast shows.
        if (isRootAccessGiven) {
            if (PrefUtils.getBoolean(context, R.string.key_is_root_available, false)) {
                if (LibraryApplication.API17) {
                    String command = "settings put global low_power " + (isActive(context) ? 0 : 1);
                    new RootTaskExecution(context).execute(command);
                } else {
                    String command = "settings put system low_power " + (isActive(context) ? 0 : 1);
                    new RootTaskExecution(context).execute(command);
                }
            }
        } else {
            Toast.makeText(context, R.string.root_requires, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_power_savingmode;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.battery_saver);
    }

    @Override
    public boolean isActive(Context context) {
        if (LibraryApplication.API17) {
            return Settings.Global.getInt(context.getContentResolver(), "low_power", 0) != 0;
        } else {
            return Settings.System.getInt(context.getContentResolver(), "low_power", 0) != 0;
        }
    }

    @Override
    public boolean isRoot(Context context) {
        return isSupported(context);
    }

    @Override
    public boolean isSupported(Context context) {
        // Both conditions are needed, so on releases below API21 the action is unsupported even
        // with root.
        return PrefUtils.getBoolean(context, R.string.key_is_root_available, false) && WidgetApp.API21;
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }
}
