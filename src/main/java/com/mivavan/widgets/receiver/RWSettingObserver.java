/*
 * On any observed content change, redraws every widget, refreshes the notification if it is
 * enabled, and broadcasts "_action_setting_changed" so listeners can reload their settings.
 */
package com.mivavan.widgets.receiver;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

import com.mivavan.widgets.notification.RWNotificaionUtil;
import com.mivavan.widgets.widget.WidgetUtil;

public class RWSettingObserver extends ContentObserver {

	private Context mContext;
	
	public RWSettingObserver(Context ctx, Handler handler) {
		super(handler);
		mContext = ctx;
	}
	
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if (mContext != null) {
			WidgetUtil.updateAllWidget(mContext);
			RWNotificaionUtil.updateNotificationWithConfig(mContext);
			mContext.sendBroadcast(new Intent("_action_setting_changed"));
		}
	}
}
