/*
 * Draws the eight-slot row widget. For each placed instance, updateById reads the stored component
 * and its actions from DbHelper, or takes the list from ActionUtil.getArrayAuto in mode 2. Each
 * supported action is drawn into the slot at its index, found through two parallel id lists for
 * image views and containers, and slots past the list end are hidden. Theme type 2 also shows a
 * button that opens ActionActivity. onUpdate and WidgetUtil.updateAllWidget both reach updateById
 * through updateWidget4x1Infor, and onDeleted drops the stored record.
 */
package com.mivavan.widgets.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.mivavan.widgets.CONST;
import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.model.RWTheme;
import com.mivavan.widgets.receiver.WidgetActionReceiver;
import com.mivavan.widgets.ui.ActionActivity;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.util.MyUtil;
import com.mivavan.widgets.util.SettingSort;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class RWActionWidget4x1 extends AppWidgetProvider implements CONST {
    /**
     * Assigned in onUpdate and only passed on to updateWidget4x1Infor; the static methods take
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
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.e("OnUpdateWidget4x1", "Update");
        mContext = context;
        // Redraws every placed 4x1 instance, not just the ids the system passed in appWidgetIds.
        updateWidget4x1Infor(mContext);
    }

    /**
     * Eight image view ids in slot order. Index i here and in getListLayoutAction refer to the
     * same tile, so both lists must stay the same length and order.
     */
    public static ArrayList getListImageView() {
        ArrayList<Integer> listImageView = new ArrayList<Integer>();
        listImageView.add(R.id.imgWidgetToggleAction1);
        listImageView.add(R.id.imgWidgetToggleAction2);
        listImageView.add(R.id.imgWidgetToggleAction3);
        listImageView.add(R.id.imgWidgetToggleAction4);
        listImageView.add(R.id.imgWidgetToggleAction5);
        listImageView.add(R.id.imgWidgetToggleAction6);
        listImageView.add(R.id.imgWidgetToggleAction7);
        listImageView.add(R.id.imgWidgetToggleAction8);
        return listImageView;
    }

    /**
     * Clickable container ids in the same order as getListImageView; visibility, click and
     * background are all set on these.
     */
    public static ArrayList getListLayoutAction() {
        ArrayList<Integer> listLayoutAction = new ArrayList<Integer>();
        listLayoutAction.add(R.id.linearAction1Widget41);
        listLayoutAction.add(R.id.linearAction2Widget41);
        listLayoutAction.add(R.id.linearAction3Widget41);
        listLayoutAction.add(R.id.linearAction4Widget41);
        listLayoutAction.add(R.id.linearAction5Widget41);
        listLayoutAction.add(R.id.linearAction6Widget41);
        listLayoutAction.add(R.id.linearAction7Widget41);
        listLayoutAction.add(R.id.linearAction8Widget41);
        return listLayoutAction;
    }

    /**
     * Builds the complete view set for one instance from the database on every call, so nothing
     * from an earlier draw is carried over.
     */
    public static void updateById(Context mContext, int widgetId) {
        RemoteViews remoteViews = new RemoteViews(
                mContext.getPackageName(), R.layout.widget_toggle_action4x1);

        // Get Component Infor
        DbHelper db = DbHelper.getInstance(mContext);
        RWComponentInfor component = db.getComponentInforById(widgetId);

        // With no stored record for this id, the widget is left exactly as it was.
        if (component == null)
            return;

        ArrayList actions = db
                .getAllActionByParent(widgetId);

        ArrayList<SettingToggleAction> actionObjects = ActionUtil
                .getFromArrayActionInfor(mContext, actions);

        RWTheme theme = new RWTheme(mContext, component.getTheme());

        // In mode 2 the stored actions are replaced by the list ActionUtil.getArrayAuto returns
        // for 5, ordered by SettingSort, and that order decides the slot each action fills.
        if (component.getModeSelected() == 2) {
            actionObjects = ActionUtil.getArrayAuto(mContext, 5);
            Collections.sort(actionObjects, new SettingSort());
        }


        ArrayList<Integer> listImageView = getListImageView();
        ArrayList<Integer> listLayoutAction = getListLayoutAction();
        for (int i = 0; i < actionObjects.size(); i++) {
            // Set Events

            SettingToggleAction actionObject = actionObjects.get(i);


            // An action the device does not support is skipped: its slot gets no visibility,
            // click, icon or background in this pass. Because i still advances, later actions keep
            // their own index, and their position backgrounds are still computed against the full
            // actionObjects.size().
            if (!actionObject.isSupported(mContext))
                continue;

            Intent intent = new Intent(mContext, WidgetActionReceiver.class);
            intent.setAction(String.valueOf(actionObject.getIdAction()));
            intent.putExtra("_shortcut_id", actionObject.getShortcutId());
            intent.putExtra("_application_id", actionObject.getAppId());
            intent.putExtra("_notification_collapse", true);
            // A random request code keeps each slot's PendingIntent distinct even when two intents
            // compare equal, since extras are ignored in that comparison.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                    new Random().nextInt(), intent, 0);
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

            // Set Bg View
            if (theme.is_default_theme == 1) {
                int idDrawableBg = 0;
                // The drawable is picked by position so the row reads as one strip. With 5
                // actions, i=0 takes left, i=1 to i=3 take center and i=4 takes right; a single
                // action gets the plain bg_action.
                if (i == 0) {
                    if (actionObjects.size() == 1)
                        idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action, actionObject.isActive(mContext));
                    else
                        idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action_left, actionObject.isActive(mContext));
                } else if (i == actionObjects.size() - 1) {
                    idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action_right, actionObject.isActive(mContext));
                } else {
                    idDrawableBg = MyUtil.getIdDrawableFromStyleId(mContext, theme.bg_action_center, actionObject.isActive(mContext));
                }
                remoteViews.setInt(listLayoutAction.get(i), "setBackgroundResource", idDrawableBg);
            } else if (theme.bg_action != 0) {
                // For non-default themes, a zero bg_action sets nothing, and the slot keeps the
                // background from the layout.
                remoteViews.setInt(listLayoutAction.get(i), "setBackgroundResource", theme.bg_action);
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

        // The extra button is shown only for theme type 2; for every other type it is hidden, so
        // it never lingers from an earlier draw.
        if (theme.is_default_theme == 2) {
            // Show More Action
            remoteViews.setViewVisibility(R.id.imgWidgetMoreAction, View.VISIBLE);
            // The exclude-from-recents and no-history flags keep ActionActivity out of the recents
            // list and the back stack once the user leaves it.
            Intent intentMoreAction = new Intent(mContext.getApplicationContext(), ActionActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // Request code 0 is enough because this intent is identical on every draw;
            // FLAG_IMMUTABLE stops the receiver of the PendingIntent from changing the intent.
            PendingIntent pendingIntentMoreAction = PendingIntent.getActivity(mContext.getApplicationContext(), 0,
                    intentMoreAction, PendingIntent.FLAG_IMMUTABLE);

            remoteViews.setOnClickPendingIntent(R.id.imgWidgetMoreAction, pendingIntentMoreAction);
            remoteViews.setInt(R.id.imgWidgetMoreAction, "setBackgroundResource", theme.bg_action);
            // The button is always tinted with the theme's active colour, since getColorFilter is
            // passed true.
            remoteViews.setInt(R.id.imgWidgetMoreAction, "setColorFilter", theme.getColorFilter(true));
        } else {
            remoteViews.setViewVisibility(R.id.imgWidgetMoreAction, View.GONE);
        }

        // The outer frame background is set independently of the slots, from theme.bg_main.
        remoteViews.setInt(R.id.main, "setBackgroundResource", theme.bg_main);

        // gone layout not used
        for (int i = listImageView.size() - 1; i > actionObjects.size() - 1; i--) {
            // Walks down from slot 7 to just past the last action. With 5 actions, slots 7, 6 and
            // 5 are hidden; with 8 actions, none are.
            remoteViews.setViewVisibility(listLayoutAction.get(i),
                    View.GONE);
        }

        // updateAppWidget replaces the whole view set, so any view not set above falls back to the
        // layout's defaults.
        AppWidgetManager.getInstance(mContext).updateAppWidget(widgetId,
                remoteViews);
    }

    public static void updateWidget4x1Infor(Context mContext) {
        ComponentName componentName = new ComponentName(
                mContext.getApplicationContext(), RWActionWidget4x1.class);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);

        // Every placed instance of this provider is redrawn in turn; ids with no record are
        // skipped inside updateById.
        int[] ids = appWidgetManager.getAppWidgetIds(componentName);

        for (int i : ids) {
            updateById(mContext, i);
        }
    }

    public static String getErrorMsg(Context context) {
        // The message is formatted with 8, matching the slot count and the bound used by both
        // checks below.
        return context.getString(R.string.error_msg_widget41, 8);
    }

    public static boolean isValidNumberActions(int actionNumber) {
        // Accepts 1 to 8 actions; 0 and 9 fail.
        return actionNumber >= 1 && actionNumber <= 8;
    }

    public static boolean restrictNumberAction(int actionNumber) {
        // Caps only the upper end, so 0 also passes here, while isValidNumberActions rejects it.
        return actionNumber <= 8;
    }

}
