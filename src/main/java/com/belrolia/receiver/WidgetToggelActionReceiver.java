/*
 * Handles a broadcast whose action string is a numeric toggle id. It builds the matching action,
 * runs it when the device supports it, and refreshes all widgets and the notification when the
 * action asks for that.
 */
package com.belrolia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrolia.model.ActionFactoryHelper;
import com.belrolia.model.SettingToggleAction;
import com.mivavan.widgets.notification.RWNotificaionUtil;
import com.mivavan.widgets.widget.WidgetUtil;

public class WidgetToggelActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


		/* Chuyển đổi incent từ loại hành động */
        int actionId = Integer.parseInt(intent.getAction());

        SettingToggleAction action = ActionFactoryHelper.get(context).create(actionId);

        if (action.isSupported(context)) {
            action.execute(context, 0);
        }

        // This is checked whatever isSupported returned, so views are refreshed even when execute
        // was skipped.
        if (action.needUpdateView()) {
            WidgetUtil.updateAllWidget(context);
            RWNotificaionUtil.updateNotificationWithConfig(context);
        }
    }
}
