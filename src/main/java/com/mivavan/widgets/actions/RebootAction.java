/*
 * Reboot hands action id 33 to ActionHelper.start when the root gate passes, and shows a
 * root-required toast otherwise.
 */
package com.mivavan.widgets.actions;

import android.content.Context;
import android.widget.Toast;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.ui.ActionHelper;

public class RebootAction extends RWAction {

    public RebootAction() {
        super(33);
    }

    @Override
    public void execute(Context context, int which) {
        super.execute(context, which);
        // root access only matters when this action needs root
        boolean isRootAccessGiven = !isRoot(context)
                || PrefUtils.getBoolean(context, R.string.key_is_root_access_given, false);
        // The gate fails only when root is available (isRoot mirrors isSupported) and the
        // access-granted preference is false or unset; when root is unavailable the gate passes
        // and the helper is still started.
        if (isRootAccessGiven) {
            ActionHelper.start(context, 33);
        } else {
            Toast.makeText(context, R.string.root_requires, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public int getIcon(Context context) {
        return R.drawable.action_reboot;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.reboot);
    }

    @Override
    public boolean isRoot(Context context) {
        return isSupported(context);
    }

    @Override
    public boolean isSupported(Context context) {
        return PrefUtils.getBoolean(context, R.string.key_is_root_available, false);
    }
}
