/*
 * Action subclass passing 44 to the RWAction constructor; getIcon only defers to the superclass.
 */
package com.mivavan.widgets.model;

import android.content.Context;

import com.mivavan.widgets.actions.RWAction;

public class ShortcutAction extends RWAction {
    public ShortcutAction() {
        super(44);
    }
    @Override
    public int getIcon(Context context){
        return super.getIcon(context);
    }
}
