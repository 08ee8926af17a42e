/*
 * Common base for this app's actions: it passes the action id to SettingToggleAction and adds the
 * CONST interface.
 */
package com.mivavan.widgets.actions;

import com.mivavan.widgets.CONST;
import com.belrolia.model.SettingToggleAction;

public class RWAction extends SettingToggleAction implements CONST {

    public RWAction(int actionId) {
        super(actionId);
    }
}
