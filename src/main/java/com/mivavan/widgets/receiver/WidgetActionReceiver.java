/*
 * Runs the action behind a tapped slot. The intent action holds the numeric action id, and the
 * extras carry the shortcut or application id. After the action runs, widgets and the notification
 * are redrawn if the action reports that its view needs updating.
 */
package com.mivavan.widgets.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivavan.widgets.actions.ApplicationAction;
import com.mivavan.widgets.actions.ShortcutAction;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.notification.RWNotificaionUtil;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.widget.WidgetUtil;
import com.belrolia.model.ActionFactoryHelper;
import com.belrolia.model.SettingToggleAction;

public class WidgetActionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int actionID = Integer.parseInt(intent.getAction());
        // Defaults to false, so the panel is collapsed unless the sender sets this extra to true;
        // the intents built by RWNotificationCreator never set it.
        final boolean noCollapsePanel = intent.getBooleanExtra("_notification_collapse", false);
        SettingToggleAction action = null;

        // 44 is a shortcut action, 45 an application action
        if (actionID == 44 || actionID == 45) {
            if (actionID == 44) {
                // A missing id extra yields 0.
                int id = intent.getIntExtra("_shortcut_id", 0);
                action = new ShortcutAction(context, id);
                if(!noCollapsePanel) {
                    ActionUtil.collapseNotificationPanel(context);
                }
            } else {
                int id = intent.getIntExtra("_application_id", 0);
                action = new ApplicationAction(context, id);
                if(!noCollapsePanel) {
                    ActionUtil.collapseNotificationPanel(context);
                }
            }
        } else {
            // Other ids come from the factory, and only these have their usage count incremented
            // in the database.
            action = ActionFactoryHelper.get(context).create(actionID);
            if(!noCollapsePanel) {
                ActionUtil.collapseNotificationPanel(context);
            }
            DbHelper.getInstance(context).updateActionCount(actionID);
        }

        // A null result from the factory is skipped without running anything or redrawing.
        if (action != null) {
            action.execute(context, 0);
            if (action.needUpdateView()) {
                WidgetUtil.updateAllWidget(context);
                RWNotificaionUtil.updateNotificationWithConfig(context);
            }
        }

	}
}
