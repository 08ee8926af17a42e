/*
 * Recovery reboot hands action id 35 to ActionHelper.start directly, with no root-access gate in
 * execute. Availability comes only from isSupported, the stored root-available preference, which
 * defaults to false.
 */
package com.mivavan.widgets.actions;

import android.content.Context;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.ui.ActionHelper;

public class RebootRecoveryAction extends RWAction {
    public RebootRecoveryAction() {
        super(35);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        ActionHelper.start(context, 35);
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_reboot_recovery;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.reboot_recovery);
    }

    @Override
    public boolean isSupported(Context context) {
        return PrefUtils.getBoolean(context, R.string.key_is_root_available, false);
    }
}
