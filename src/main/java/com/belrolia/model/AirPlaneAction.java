/*
 * Airplane-mode toggle with action id 9: execute runs the base no-op, then flips the mode through
 * AirplaneUtil. isActive reads the mode back from AirplaneUtil each time, so no state is cached
 * here.
 */
package com.belrolia.model;

import android.content.Context;

import com.belrolia.librarywidget.R;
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
        return R.drawable.action_airplane;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.airplane_label);
    }

    @Override
    public boolean isActive(Context context) {
        return AirplaneUtil.isAirplaneModeOn(context);
    }

    @Override
    public boolean needUpdateView() {
        return true;
    }
}
