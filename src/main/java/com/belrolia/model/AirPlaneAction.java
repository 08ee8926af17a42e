package com.belrolia.model;

import android.content.Context;
import android.provider.Settings;

import com.belrolia.application.LibraryApplication;
import com.belrolia.librarywidget.R$drawable;
import com.belrolia.librarywidget.R$string;
import com.belrolia.util.AirplaneUtil;

public class AirPlaneAction extends SettingToggleAction {

    public AirPlaneAction() {
        super(9);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        AirplaneUtil.toggleAirPlaneMode(context);
    }

    @Override
    public int getIcon(Context context) {
        return R$drawable.action_airplane;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R$string.airplane_label);
    }

    /**
     * Reads the table AirplaneUtil writes: Settings.Global from API 17, Settings.System before.
     */
    @Override
    public boolean isActive(Context context) {
        if (LibraryApplication.API17) {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        }
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }
}
