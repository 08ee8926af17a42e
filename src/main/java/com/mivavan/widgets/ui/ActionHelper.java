/*
 * Shows a confirmation dialog for power actions and runs the confirmed one as a root shell
 * command, or performs the airplane and kill-app actions at once. start() passes the action id as
 * EXTRA_ACTION; onCreate picks the message by id, and onClick reads the stored mId when OK is
 * pressed. Cancel and dismiss both finish the activity.
 */
package com.mivavan.widgets.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.mivavan.widgets.CONST;
import com.mivavan.widgets.R;
import com.mivavan.widgets.util.RootTaskExecution;
import com.c.a.RootUtils;
import com.belrolia.util.AirplaneUtil;
import com.belrolia.util.MiscUtils;

public class ActionHelper extends Activity implements DialogInterface.OnClickListener, CONST {

	private int mId;

	/**
	 * FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
	 */
	public static void start(Context context, int action) {
		context.startActivity(new Intent(context, ActionHelper.class)
				.putExtra("EXTRA_ACTION", action).addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Commands run only on OK, and only if root access is granted at that moment. Any error is
		// swallowed and the dialog still dismisses, which finishes the activity.
		if (which == DialogInterface.BUTTON_POSITIVE
				&& RootUtils.hasRootAccess()) {
			try {
				switch (mId) {
				case 33:
					new RootTaskExecution(this, true, R.string.reboot)
							.execute("reboot reboot");
					break;
				case 34:
					new RootTaskExecution(this, true, R.string.poweroff)
							.execute("reboot -p");
					break;
				case 35:
					new RootTaskExecution(this, true, R.string.reboot)
							.execute("reboot recovery");
					break;
				case 32:
					new RootTaskExecution(this, true, R.string.reboot)
							.execute("setprop ctl.restart surfaceflinger; "
													+ "setprop ctl.restart zygote; ");

					break;
				default:
					break;
				}
			} catch (Throwable e) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if ("ACTION_REQUEST_DEVICE_ADMIN".equals(intent.getAction())) {
			finish();
			return;
		}
		try {
			// If extras are missing, the exception is ignored and mId stays 0, which matches no
			// case below. An id of -1 closes the activity at once.
			mId = intent.getExtras().getInt("EXTRA_ACTION");
			if (mId == -1) {
				finish();
				return;
			}
		} catch (Throwable e) {
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (mId) {
		case 33:
			builder.setMessage(R.string.confirmation_reset);
			break;
		case 34:
			builder.setMessage(R.string.confirmation_power);
			break;
		case 35:
			builder.setMessage(R.string.confirmation_recovery);
			break;
		case 32:
			builder.setMessage(R.string.confirmation_fast_reboot);
			break;
		// Ids 9 and 36 act without confirmation and return before any dialog is built.
		case 9:
			AirplaneUtil.toggleAirPlaneMode(this);
			finish();
			return;
		case 36:
			MiscUtils.killRunningApp(this, true);
			finish();
			return;
		}

		builder.setPositiveButton(android.R.string.ok, this);
		builder.setNegativeButton(android.R.string.cancel, this);
		Dialog dialog = builder.create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		dialog.show();
	}
}
