/*
 * Creates and refreshes the app's persistent notification, which is backed by a component stored
 * under id -99 together with its action list. createFirstNotification must store that component
 * before showing the notification, because the view builder reads it back. The other helpers check
 * a five-action limit or redraw the notification through RWNotificationCreator.
 */
package com.mivavan.widgets.notification;

import android.content.Context;

import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.util.Config;

import java.util.ArrayList;

public class RWNotificaionUtil {

	public static void createFirstNotification(Context ctx) {
		RWComponentInfor comp = new RWComponentInfor();
		// -99 is the id reserved for the notification component
		comp.setId(-99);
		comp.setTheme(1);
		comp.setModeSelected(1);
		comp.setTypeWidget(-99);
		comp.setComponentType(2);

		// Comma-separated ids of the five default actions, turned into action settings whose
		// parent is -99 so the view builder can read them back.
		String listAction = "7,1,10,3,8";

		ArrayList actions = ActionUtil.getFromArraySetting(ActionUtil.getFromStringActions(ctx, listAction), -99);
		DbHelper.getInstance(ctx).insertComponent(comp, actions);

		RWNotificationCreator creator = new RWNotificationCreator(ctx);
		creator.updateNotifMessage(true);
	}

	/**
	 * True for any count up to five, including zero or a negative count.
	 */
	public static boolean restrictNumberAction(int numActions) {
		return numActions <= 5;
	}

	public static boolean isValidNumberActions(int numActions) {
		return (numActions == 5);
	}


	public static String getErrorMsg(Context ctx) {
		return ctx.getResources().getQuantityString(R.plurals.error_msg_number_action, 5, 5);
	}


	public static void updateNotification(Context ctx, boolean isShow) {
		RWNotificationCreator creator = new RWNotificationCreator(ctx);
		creator.updateNotifMessage(isShow);
	}

	/**
	 * Only ever shows or refreshes; when the setting is off, nothing is cancelled here.
	 */
	public static void updateNotificationWithConfig(Context ctx) {
		if (Config.getInstance(ctx).isShowNotification()) {
			updateNotification(ctx, true);
		}
	}
}
