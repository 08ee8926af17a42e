/*
 * Builds the ongoing notification with up to five tappable action slots, and posts or cancels it
 * under notification id -99. updateNotifMessage calls getNotification, which calls
 * makeNotificationView. That view reads the theme and mode from the component stored under id -99,
 * and the actions whose parent is -99. Each action fills the slot at its own position, through
 * three parallel view-id lists. Taps are routed as PendingIntents either to WidgetActionReceiver
 * or to RWHelperActivity.
 */
package com.mivavan.widgets.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.model.RWTheme;
import com.mivavan.widgets.receiver.WidgetActionReceiver;
import com.mivavan.widgets.ui.ActionActivity;
import com.mivavan.widgets.ui.RWHelperActivity;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.util.Config;
import com.mivavan.widgets.util.MyUtil;
import com.mivavan.widgets.util.Preferences;
import com.mivavan.widgets.util.SettingSort;
import com.mivavan.widgets.widget.WidgetUtil;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class RWNotificationCreator {

	private Context mContext;

	/**
	 * Last priority computed by getNotification, overwritten on every call.
	 */
	private int priority;

	public RWNotificationCreator(Context ctx) {
		mContext = ctx;
	}

	/**
	 * The three id lists are parallel: index i in each names a view of the same slot, from the
	 * first slot (0) to the fifth (4).
	 */
	public ArrayList getListIdLabel() {
		ArrayList list = new ArrayList();
		list.add(R.id.txtName1RWNotification);
		list.add(R.id.txtName2RWNotification);
		list.add(R.id.txtName3RWNotification);
		list.add(R.id.txtName4RWNotification);
		list.add(R.id.txtName5RWNotification);
		return list;
	}

	public ArrayList getListImageView() {
		ArrayList list = new ArrayList();
		list.add(R.id.imgIcon1RWNotification);
		list.add(R.id.imgIcon2RWNotification);
		list.add(R.id.imgIcon3RWNotification);
		list.add(R.id.imgIcon4RWNotification);
		list.add(R.id.imgIcon5RWNotification);
		return list;
	}

	public ArrayList getListLayoutAction() {
		ArrayList list = new ArrayList();
		list.add(R.id.action1RWNotification);
		list.add(R.id.action2RWNotification);
		list.add(R.id.action3RWNotification);
		list.add(R.id.action4RWNotification);
		list.add(R.id.action5RWNotification);
		return list;
	}

	public Notification getNotification() {
		Notification n;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
		builder.setContentTitle(mContext.getResources().getString(R.string.app_name))
				.setOnlyAlertOnce(true);

		builder.setContent(this.makeNotificationView());
		builder.setSmallIcon(R.drawable.ic_launcher);

		if (WidgetApp.API21) {
			builder.setVisibility(Notification.VISIBILITY_PUBLIC);    //show notification on lockscreen.
			builder.setCategory(Notification.CATEGORY_SYSTEM);
		}

		n = builder.build();
		// Makes the notification ongoing so it cannot be swiped away; the plain assignment
		// replaces the flags the builder had set rather than adding to them.
		n.flags = Notification.FLAG_ONGOING_EVENT;

		// Maps the stored choice 0..4 onto MIN..MAX; for example 3 gives PRIORITY_HIGH, and any
		// value outside that range, such as 7, falls back to PRIORITY_MIN.
		int priorityConfig = Preferences.getPrioritySelected(mContext);
		switch (priorityConfig) {
			case 0:
				priority = Notification.PRIORITY_MIN;
				break;

			case 1:
				priority = Notification.PRIORITY_LOW;
				break;

			case 2:
				priority = Notification.PRIORITY_DEFAULT;
				break;

			case 3:
				priority = Notification.PRIORITY_HIGH;
				break;

			case 4:
				priority = Notification.PRIORITY_MAX;
				break;

			default:
				priority = Notification.PRIORITY_MIN;
				break;

		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			n.priority = priority;
		}

		return n;
	}

	protected RemoteViews makeNotificationView() {
		RemoteViews views = new RemoteViews(mContext.getPackageName(),
				R.layout.notification_toggle_action);

        /*
         * Setting data for action
         */
		RWComponentInfor info = DbHelper.getInstance(mContext).getComponentInforById(-99);
		// With no stored component the view keeps theme style 1 and binds no actions; only the
		// main background is set below.
		int style = 1;
		if (info != null) {
			style = info.getTheme();
		}
		RWTheme theme = new RWTheme(mContext, style);

		ArrayList imgList = getListImageView();
		ArrayList actionList = getListLayoutAction();
		ArrayList txtLabelList = getListIdLabel();
		ArrayList<SettingToggleAction> actions = ActionUtil.getFromArrayActionInfor(mContext, DbHelper.getInstance(mContext).getAllActionByParent(-99));

		if (info != null) {
			// Mode 2 ignores the stored list and asks ActionUtil for five automatically chosen
			// actions, ordered by SettingSort.
			if(info.getModeSelected() == 2){
				actions = ActionUtil.getArrayAuto(mContext, 5);
				Collections.sort(actions, new SettingSort());


			}

			for (int i = 0; i < actions.size(); i++) {
				SettingToggleAction action = actions.get(i);
				// Unsupported actions are skipped but still use up their index, so their slot
				// keeps whatever the layout defines.
				if (action.isSupported(mContext)) {
					Intent intent;
					PendingIntent pendingIntent;
					int currentId = action.getIdAction();
					// Actions without an intent of their own go to WidgetActionReceiver as a
					// broadcast, the rest to RWHelperActivity; both carry the action id as the
					// intent action plus the shortcut and application ids the receiver reads back.
					if(action.getIntent(mContext)==null) {
						intent = new Intent(mContext, WidgetActionReceiver.class);
						intent.setAction(String.valueOf(currentId));

						intent.putExtra("_shortcut_id", action.getShortcutId());
						intent.putExtra("_application_id", action.getAppId());

						// A random request code makes the system create a new PendingIntent rather
						// than return an existing matching one that still holds its old extras.
						pendingIntent = PendingIntent.getBroadcast(
								mContext, new Random().nextInt(), intent, 0);
					}else{
						intent = new Intent(mContext, RWHelperActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction(String.valueOf(currentId));
						intent.putExtra("_shortcut_id", action.getShortcutId());
						intent.putExtra("_application_id", action.getAppId());
						pendingIntent = PendingIntent.getActivity(mContext, new Random().nextInt(), intent, 0);
					}

					views.setOnClickPendingIntent((Integer) actionList.get(i), pendingIntent);

					// shortcut (44) and application (45) actions carry their own bitmap icon
					if(currentId == 45 || currentId == 44){
						WidgetUtil.setShortcutIcon(mContext, views, (Integer) imgList.get(i), action);
					} else {
						views.setImageViewResource((Integer) imgList.get(i), action.getIcon(mContext));
						views.setInt((Integer) imgList.get(i), "setColorFilter",
								theme.getColorFilter(action.isActive(mContext)));
					}
					views.setTextViewText((Integer) txtLabelList.get(i), action.getLabel(mContext));
					views.setTextColor((Integer) txtLabelList.get(i),
							theme.getColorFilter(action.isActive(mContext)));

					// In the default theme the slots form one strip: slot 0 gets the left-edge
					// background, slot 4 the right edge and slots 1 to 3 the centre piece, each
					// chosen for the action's active state.
					if(theme.is_default_theme == 1){
						if (i == 0) {
							views.setInt((Integer) actionList.get(i),
									"setBackgroundResource", MyUtil.getIdDrawableFromStyleId(mContext,
									theme.bg_action_left, action.isActive(mContext)));
						} else if (i == 4) { //5th
							views.setInt((Integer) actionList.get(i),
									"setBackgroundResource", MyUtil.getIdDrawableFromStyleId(mContext,
									theme.bg_action_right, action.isActive(mContext)));
						} else {
							views.setInt((Integer) actionList.get(i),
									"setBackgroundResource", MyUtil.getIdDrawableFromStyleId(mContext,
									theme.bg_action_center, action.isActive(mContext)));
						}
					} else {
						views.setInt((Integer) actionList.get(i),
									"setBackgroundResource", theme.bg_action);
					}

					// Inactive actions are dimmed to the theme's alpha and active ones are drawn
					// fully opaque; setImageAlpha only exists from API 16.
					if (WidgetApp.API16) {
						if (!action.isActive(mContext)) {
							views.setInt((Integer) imgList.get(i), "setImageAlpha",
									theme.alpha_RW);
						} else {
							views.setInt((Integer) imgList.get(i), "setImageAlpha",
									255);
						}
					}
				}
			}

			// Theme type 2 shows an extra button opening ActionActivity, which is kept out of
			// recents and the back stack; every other theme hides it.
			if (theme.is_default_theme == 2) {
				Intent moreActions = new Intent(mContext,
						ActionActivity.class).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						PendingIntent pendingIntent = PendingIntent.getActivity(mContext, new Random().nextInt(), moreActions,
								PendingIntent.FLAG_IMMUTABLE);
				views.setOnClickPendingIntent(R.id.imgMoreActionsRWNotification, pendingIntent);
				views.setInt(R.id.imgMoreActionsRWNotification, "setBackgroundResource",
						theme.bg_action);
				views.setViewVisibility(R.id.imgMoreActionsRWNotification, View.VISIBLE);
				views.setInt(R.id.imgMoreActionsRWNotification, "setColorFilter", theme.getColorFilter(true));
			} else {
				views.setViewVisibility(R.id.imgMoreActionsRWNotification,View.GONE);
			}

			// Labels are shown or hidden together for all five slots, including slots left without
			// an action.
			if(!Config.getInstance(mContext).isShowLabelNotification()){
				for (Integer id : (ArrayList<Integer>)txtLabelList) {
					views.setViewVisibility(id, View.GONE);
				}
			} else {
				for (Integer id : (ArrayList<Integer>)txtLabelList) {
					views.setViewVisibility(id, View.VISIBLE);
				}
			}
		}

		// Runs even when no component is stored, so the notification always gets its theme
		// background.
		views.setInt(R.id.mainRWNotification, "setBackgroundResource", theme.bg_main);
		return views;
	}

	/**
	 * Uses the fixed id -99, so showing replaces the previous notification instead of adding
	 * another. Any error while building or posting is printed and swallowed rather than thrown to
	 * the caller.
	 */
	public void updateNotifMessage(boolean isShow) {

        NotificationManager notMan = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
		if(isShow){
			try {
				notMan.notify(-99, this.getNotification());
			} catch (Throwable th) {
				th.printStackTrace();
			}
		} else {
			notMan.cancel(-99);
		}

	}

}
