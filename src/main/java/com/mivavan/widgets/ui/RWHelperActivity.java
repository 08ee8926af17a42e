/*
 * Runs one action from the launching intent and then closes. If the intent action is the
 * notification-listener settings action, it opens that system screen. Otherwise the action string
 * is read as a numeric action id: 44 and 45 build a shortcut or application action from an int
 * extra, and any other id comes from ActionFactoryHelper and has its use count recorded. A
 * supported action is executed, and widgets and the notification are refreshed when the action
 * reports that the view changed.
 */
package com.mivavan.widgets.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.mivavan.widgets.actions.ApplicationAction;
import com.mivavan.widgets.actions.ShortcutAction;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.notification.RWNotificaionUtil;
import com.mivavan.widgets.widget.WidgetUtil;
import com.belrolia.model.ActionFactoryHelper;
import com.belrolia.model.SettingToggleAction;

public class RWHelperActivity  extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String actionName = intent.getAction();

        if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(actionName)) {

            Intent listenerSettingAct = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            startActivity(listenerSettingAct);

        } else {

            SettingToggleAction action = null;

            // Any action other than the settings one must be a decimal id string such as "44",
            // because parseInt throws on anything else.
            int idAction = Integer.parseInt(actionName);

            // 44 is a shortcut action, 45 an application action
            if (idAction == 44 || idAction == 45)
            {

                if (idAction == 44) {
                    // When the extra is missing, the id defaults to 0.
                    int shortcutId = intent.getIntExtra("_shortcut_id", 0);
                    action = new ShortcutAction(this, shortcutId);
                } else if (idAction == 45) {
                    int appId = intent.getIntExtra("_application_id", 0);
                    action = new ApplicationAction(this, appId);
                }
            }
            else
            {
                action = ActionFactoryHelper.get(this).create(idAction);
                // Only factory-built ids are counted, and they are counted before the support
                // check, so an unsupported action still adds to the count.
                DbHelper.getInstance(this).updateActionCount(idAction);
            }

            if (action != null && action.isSupported(this)) {

                action.execute(this, 0);
                if (action.needUpdateView()) {
                    WidgetUtil.updateAllWidget(this);
                    RWNotificaionUtil.updateNotificationWithConfig(this);
                }
            }
        }

        // Every branch reaches finish, so the activity closes right after dispatching.
        finish();
    }
}
