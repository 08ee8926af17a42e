/*
 * RAM boost hands action id 36 to ActionHelper.start with no root gate. It is always supported and
 * returns true from needCloseActivity.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.widgets.R;
import com.mivavan.widgets.ui.ActionHelper;

public class RamBoostAction extends RWAction {
    public RamBoostAction() {
        super(36);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        ActionHelper.start(context, 36);
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_boostram;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.ram_boost);
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }

    @Override
    public boolean needCloseActivity() {
        return true;
    }
}
