/*
 * Draws the three-slot row widget. For each placed instance, updateById reads the stored component
 * and its actions from DbHelper, or takes the list from ActionUtil.getArrayAuto in mode 2. Two
 * parallel id lists map action index i to an image view and its clickable container. Each used
 * slot is made visible and given a click broadcast, an icon and a background chosen by its
 * position in the row, and any slots past the last action are hidden. onUpdate and
 * WidgetUtil.updateAllWidget both reach updateById through updateWidget2x1Infor, and onDeleted
 * drops the stored record.
 */
package com.mivavan.widgets.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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

public class RWActionWidget2x1 extends AppWidgetProvider {
    /**
     * Assigned in onUpdate and only passed on to updateWidget2x1Infor; the static methods take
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
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        mContext = context;

        // Redraws every placed 2x1 instance, not just the ids the system passed in appWidgetIds.
        updateWidget2x1Infor(mContext);
    }

    /**
     * Image view ids in slot order. Index i here and in getListLayoutAction refer to the same
     * tile, so both lists must stay the same length and order.
     */
    public static ArrayList getListImageView() {
        ArrayList<Integer> listImageView = new ArrayList<Integer>();
        listImageView.add(R.id.imgAction1Widget2x1);
        listImageView.add(R.id.imgAction2Widget2x1);
        listImageView.add(R.id.imgAction3Widget2x1);
        return listImageView;
    }

    /**
     * Clickable container ids in the same slot order as getListImageView; visibility, click and
     * background are all set on these.
     */
    public static ArrayList getListLayoutAction() {
        ArrayList<Integer> listLayoutAction = new ArrayList<Integer>();
        listLayoutAction.add(R.id.linearAction1Widget21);
        listLayoutAction.add(R.id.linearAction2Widget21);
        listLayoutAction.add(R.id.linearAction3Widget21);
        return listLayoutAction;
    }


    /**
     * Builds the complete view set for one instance from the database on every call, so nothing
     * from an earlier draw is carried over.
     */
    public static void updateById(Context mContext, int widgetId) {
        RemoteViews remoteViews = new RemoteViews(
                mContext.getPackageName(), R.layout.widget_toggle_action2x1);

        // Get Component Infor
        DbHelper db = DbHelper.getInstance(mContext);
        RWComponentInfor component = db.getComponentInforById(widgetId);

        // With no stored record for this id, the widget is left exactly as it was.
        if (component == null)
            return;

        ArrayList actions = db.getAllActionByParent(widgetId);
        ArrayList<SettingToggleAction> actionObjects = ActionUtil.getFromArrayActionInfor(mContext, actions);


        RWTheme theme = new RWTheme(mContext, component.getTheme());

        // In mode 2 the stored actions are replaced by the list ActionUtil.getArrayAuto returns
        // for 3, ordered by SettingSort, and that order decides which slot each action fills.
        if (component.getModeSelected() == 2) {
            actionObjects = ActionUtil.getArrayAuto(mContext, 3);
            Collections.sort(actionObjects, new SettingSort());
        }


        ArrayList<Integer> listImageView = getListImageView();
        ArrayList<Integer> listLayoutAction = getListLayoutAction();
        // Action i goes into slot i, so the first action always fills the leftmost slot and there
        // are no gaps.
        for (int i = 0; i < actionObjects.size(); i++) {
            // Set Events
            SettingToggleAction actionObject = actionObjects.get(i);

            Intent intent = new Intent(mContext, WidgetActionReceiver.class);
            intent.setAction(String.valueOf(actionObject.getIdAction()));
            intent.putExtra("_shortcut_id", actionObject.getShortcutId());
            intent.putExtra("_application_id", actionObject.getAppId());
            intent.putExtra("_notification_collapse", true);
            // A random request code keeps each slot's PendingIntent distinct even when two intents
            // compare equal, since extras are ignored in that comparison.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                    new Random().nextInt(), intent, 0);
            // The slot is shown explicitly here; the loop after this one hides only the slots
            // beyond the last action.
            remoteViews.setViewVisibility(listLayoutAction.get(i),
                    View.VISIBLE);

            remoteViews.setOnClickPendingIntent(listLayoutAction.get(i),
                    pendingIntent);

            int idAction = actionObject.getIdAction();
            // 44 and 45 are shortcut actions, shown with their own bitmap icon
            if (idAction == 44
                    || idAction == 45) {
                WidgetUtil.setShortcutIcon(mContext, remoteViews, listImageView.get(i), actionObject);
            } else {
                remoteViews.setImageViewResource(listImageView.get(i),
                        actionObject.getIcon(mContext));
                // Resource icons get the theme colour for the action's current state; shortcut
                // icons are left untinted by WidgetUtil.setShortcutIcon.
                remoteViews.setInt(listImageView.get(i), "setColorFilter", theme.getColorFilter(actionObject.isActive(mContext)));
            }

            // set bg view
            int idDrawableBg = 0;

            // Default-style themes choose a drawable by position so the row reads as one strip.
            // With 3 actions, i=0 takes bg_action_left, i=1 takes bg_action_center and i=2 takes
            // bg_action_right. With 2 actions there is only left and right, and a single action
            // gets the plain bg_action.
            if (theme.is_default_theme == 1) {
                if (i == 0) {
                    if (actionObjects.size() == 1) {
                        idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action, actionObject.isActive(mContext));
                    } else {
                        idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action_left, actionObject.isActive(mContext));
                    }
                } else if (i == (actionObjects.size() - 1)) {
                    idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action_right, actionObject.isActive(mContext));
                } else {
                    idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action_center, actionObject.isActive(mContext));
                }
                remoteViews.setInt(listLayoutAction.get(i),
                        "setBackgroundResource", idDrawableBg);
            } else {
                // Non-default themes give every slot the same bg_action_11, whatever its position.
                remoteViews.setInt(listLayoutAction.get(i),
                        "setBackgroundResource", theme.bg_action_11);
            }
            // ImageView.setImageAlpha exists only from API level 16. Inactive actions are dimmed
            // to theme.alpha_RW, and active ones are set to 255, which is fully opaque.
            if (WidgetApp.API16) {
                if (!actionObject.isActive(mContext)) {
                    remoteViews.setInt(listImageView.get(i), "setImageAlpha", theme.alpha_RW);
                } else {
                    remoteViews.setInt(listImageView.get(i), "setImageAlpha", 255);
                }
            }
        }

        // gone layout not used
        for (int i = listImageView.size() - 1; i > actionObjects.size() - 1; i--) {
            // Walks down from the last slot to just past the last action. With 3 slots and 2
            // actions, only index 2 is hidden; with 3 actions, nothing is.
            remoteViews.setViewVisibility(listLayoutAction.get(i),
                    View.GONE);
        }
        // The outer frame background is set independently of the slots, from theme.bg_main_21.
        remoteViews.setInt(R.id.mainWidget2x1, "setBackgroundResource", theme.bg_main_21);

        // updateAppWidget replaces the whole view set, so any view not set above falls back to the
        // layout's defaults.
        AppWidgetManager.getInstance(mContext).updateAppWidget(widgetId, remoteViews);

    }

    public static void updateWidget2x1Infor(Context mContext) {


        ComponentName componentName = new ComponentName(
                mContext.getApplicationContext(), RWActionWidget2x1.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);

        // Every placed instance of this provider is redrawn in turn; ids with no record are
        // skipped inside updateById.
        int[] ids = appWidgetManager.getAppWidgetIds(componentName);

        for (int i : ids) {
            updateById(mContext, i);
        }
    }

    public static String getErrorMsg(Context context) {
        // The message is formatted with 3, the upper bound that isValidNumberActions and
        // restrictNumberAction also use.
        return context.getString(R.string.error_msg_widget41, 3);
    }

    public static boolean isValidNumberActions(int actionNumber) {
        // Accepts 2 or 3 actions; a single action or 4 actions fail.
        return actionNumber >= 2 && actionNumber <= 3;
    }

    public static boolean restrictNumberAction(int actionNumber) {
        // Caps only the upper end, so 0 and 1 pass here even though isValidNumberActions rejects
        // them.
        return actionNumber <= 3;
    }

}
