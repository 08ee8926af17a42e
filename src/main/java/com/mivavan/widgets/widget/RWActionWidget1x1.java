/*
 * Draws the single-tile home-screen widget. For each placed instance, updateById loads the stored
 * component record and its actions from DbHelper and builds the theme. It then fills a fresh
 * RemoteViews with the first action's click broadcast, icon, tint and backgrounds, and hands it to
 * AppWidgetManager. Both onUpdate and WidgetUtil.updateAllWidget reach updateById through
 * updateWidget1x1Infor. onDeleted drops the stored record, and the three static checks at the end
 * state how many actions this size accepts.
 */
package com.mivavan.widgets.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.model.RWTheme;
import com.mivavan.widgets.receiver.WidgetActionReceiver;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.util.MyUtil;
import com.mivavan.widgets.util.SettingSort;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class RWActionWidget1x1 extends AppWidgetProvider {
    /**
     * Assigned in onUpdate and only passed on to updateWidget1x1Infor; the static methods take
     * their context as a parameter.
     */
    private Context mContext;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Removes the stored record for appWidgetIds[0], so a later updateById for that id gets
        // null and returns without drawing.
        DbHelper.getInstance(context).deleteComponentInforById(appWidgetIds[0]);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider's own onReceive turns the system widget broadcasts into the onUpdate
        // and onDeleted calls above.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.e("OnUpdateWidget1x1", "Update");
        mContext = context;

        // Redraws every placed 1x1 instance, not just the ids the system passed in appWidgetIds.
        updateWidget1x1Infor(mContext);
    }

    /**
     * Builds the complete view set for one instance from the database on every call, so nothing
     * from an earlier draw is carried over.
     */
    public static void updateById(Context mContext, int widgetId) {
        RemoteViews remoteViews = new RemoteViews(
                mContext.getPackageName(), R.layout.widget_toggle_action1x1);

        // Get Component Infor
        DbHelper db = DbHelper.getInstance(mContext);
        RWComponentInfor component = db.getComponentInforById(widgetId);

        if (component == null)
            return;

        ArrayList actions = db
                .getAllActionByParent(widgetId);
        ArrayList<SettingToggleAction> actionObjects = ActionUtil
                .getFromArrayActionInfor(mContext, actions);

        RWTheme theme = new RWTheme(mContext, component.getTheme());

        // In mode 2 the stored actions are replaced by the list ActionUtil.getArrayAuto returns
        // for 1, ordered by SettingSort; whatever sorts first is the one shown.
        if (component.getModeSelected() == 2) {
            actionObjects = ActionUtil.getArrayAuto(mContext, 1);
            Collections.sort(actionObjects, new SettingSort());
        }

        // Set Events

        SettingToggleAction actionObject = actionObjects.get(0);

        Intent intent = new Intent(mContext, WidgetActionReceiver.class);
        intent.setAction(String.valueOf(actionObject.getIdAction()));
        intent.putExtra("_shortcut_id", actionObject.getShortcutId());
        intent.putExtra("_application_id", actionObject.getAppId());
        intent.putExtra("_notification_collapse", true);
        // A random request code keeps each PendingIntent distinct even when two intents compare
        // equal, since extras are ignored in that comparison; for example, two action-44 tiles
        // that differ only in _shortcut_id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                new Random().nextInt(), intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.linearActionWidget11,
                pendingIntent);

        int idAction = actionObject.getIdAction();

        // 44 and 45 are shortcut actions, shown with their own bitmap icon
        if (idAction == 44
                || idAction == 45) {
            WidgetUtil.setShortcutIcon(mContext, remoteViews, R.id.imgWidgetToggleAction1x1,
                    actionObject);
        } else {
            remoteViews.setImageViewResource(R.id.imgWidgetToggleAction1x1,
                    actionObject.getIcon(mContext));
            // Resource icons get the theme colour for the action's current state; the shortcut
            // branch instead clears the tint so the bitmap keeps its own colours.
            remoteViews.setInt(R.id.imgWidgetToggleAction1x1, "setColorFilter", theme.getColorFilter(actionObject.isActive(mContext)));
        }

        // Set Bg View
        remoteViews.setInt(R.id.mainWidget1x1, "setBackgroundResource", theme.bg_main_11);

        // Default-style themes pick a drawable from the style in bg_action that depends on whether
        // the action is active; other themes use the fixed bg_action_11.
        if (theme.is_default_theme == 1) {
            int idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action, actionObject.isActive(mContext));
            remoteViews.setInt(R.id.linearActionWidget11, "setBackgroundResource", idDrawableBg);
        } else {
            remoteViews.setInt(R.id.linearActionWidget11, "setBackgroundResource", theme.bg_action_11);
        }

        // ImageView.setImageAlpha exists only from API level 16. Inactive actions are dimmed to
        // theme.alpha_RW, and active ones are set to 255, which is fully opaque.
        if (WidgetApp.API16) {
            if (!actionObject.isActive(mContext)) {
                remoteViews.setInt(R.id.imgWidgetToggleAction1x1, "setImageAlpha", theme.alpha_RW);
            } else {
                remoteViews.setInt(R.id.imgWidgetToggleAction1x1, "setImageAlpha", 255);
            }
        }

        // updateAppWidget replaces the whole view set, so any view not set above falls back to the
        // layout's defaults.
        AppWidgetManager.getInstance(mContext).updateAppWidget(widgetId, remoteViews);
    }

    public static void updateWidget1x1Infor(Context mContext) {
        ComponentName componentName = new ComponentName(
                mContext.getApplicationContext(), RWActionWidget1x1.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);

        int[] ids = appWidgetManager.getAppWidgetIds(componentName);

        for (int i : ids) {
            // Ids whose record is missing are skipped inside updateById, so one stale id does not
            // stop the rest.
            updateById(mContext, i);
        }
    }

    public static String getErrorMsg(Context context) {
        // Chooses the plural form for quantity 1 and fills the single format argument with 1.
        return context.getResources().getQuantityString(R.plurals.error_msg_number_action, 1, 1);
    }

    public static boolean isValidNumberActions(int actionNumber) {
        // Exactly one action is valid for this size; 0 and 2 both fail.
        return 1 == actionNumber;
    }

    public static boolean restrictNumberAction(int actionNumber) {
        // Caps only the upper end: 0 (and any negative) passes here, although isValidNumberActions
        // rejects it.
        return actionNumber <= 1;
    }

}
