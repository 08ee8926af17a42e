package com.mivavan.widgets.util;

import com.belrolia.model.SettingToggleAction;

import java.util.Comparator;

public class SettingSort implements Comparator<SettingToggleAction> {
    @Override
    public int compare(SettingToggleAction appInfo1, SettingToggleAction appInfo2) {
        // Orders by ascending action id, so lower ids sort first.
        return appInfo1.getIdAction() - appInfo2.getIdAction();
    }
}
