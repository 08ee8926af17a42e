/*
 * Orders SettingToggleAction objects by ascending getIdAction; for example, ids 3 and 7 compare as
 * -4, so 3 sorts first.
 */
package com.mivavan.widgets.util;

import com.belrolia.model.SettingToggleAction;

import java.util.Comparator;

public class SettingSort implements Comparator<SettingToggleAction> {
    @Override
    public int compare(SettingToggleAction action1, SettingToggleAction action2) {
        return action1.getIdAction() - action2.getIdAction();
    }
}
