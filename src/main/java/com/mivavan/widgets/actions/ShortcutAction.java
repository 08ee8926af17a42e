/*
 * Launches a stored shortcut. The two-argument constructor loads its name, id, icon string and
 * intent URI from DbHelper, and execute parses the URI with Intent.parseUri and starts it in a new
 * task. The label is the stored name, and getIcon always returns the default launcher drawable.
 * getShortcutIcon loads a bitmap from the icon string and falls back to that same default
 * drawable.
 */
package com.mivavan.widgets.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.b.a.a.g;

import java.io.IOException;
import java.net.URISyntaxException;

public class ShortcutAction extends RWAction {
	public ShortcutAction() {
		super(44);
	}

	/**
	 * shortcutId is used for the database lookup; the action id stays 44. If the lookup throws, a
	 * toast is shown and the fields stay null or 0.
	 */
	public ShortcutAction(Context context, int shortcutId) {
		super(44);
		mContext = context;
		try{
			// A null result from the lookup throws on the next line and lands in the same catch.
			ShortcutAction item = DbHelper.getInstance(mContext).getShortcutInfoById(shortcutId);
			setShortcutId(item.getmShortcutId());
			setShortcutName(item.getShortcutName());
			setShortcutIcon(item.getShortcutIcon());
			setShortcutIntent(item.getShortcutIntent());
		}catch (Exception e) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.exception_clear_app_data), Toast.LENGTH_LONG).show();
		}
	}

	private Context mContext;

	/**
	 *  name of shortcut
	 */
	private String mShortcutName;
	
	/** 
	 * Id of shortcut
	 */
	private int mShortcutId;
	/**
	 * icon of shortcut
	 */
	private String mShortcutIcon;
	/**
	 * intent URI of shortcut
	 */
	private String mShortcutIntent;

	@Override
	public void execute(Context context, int which) {
		Intent intent;
		try {
			// A malformed URI is only logged, with no toast; any other exception, such as
			// ActivityNotFoundException from startActivity, shows the launch-failure toast.
			intent = Intent.parseUri(getShortcutIntent(), 0);
			// setFlags replaces any flags parsed from the URI with NEW_TASK alone, which a
			// non-activity context needs to start an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			Toast.makeText(context, R.string.shortcut_fail_to_launch, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public int getIcon(Context context) {
		return R.drawable.ic_launcher_default;
	}

	@Override
	public String getLabel(Context context) {
		return getShortcutName();
	}

	@Override
	public Bitmap getShortcutIcon(Context context) {
		Bitmap bitmap;
			try {
				// Only an IOException selects the default drawable; other exceptions propagate to
				// the caller.
				bitmap = g.a(context).b(getShortcutIcon());
			} catch (IOException e) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_default);
			}
		return bitmap;
	}

	public String getShortcutIcon() {
		return mShortcutIcon;
	}

	@Override
	public int getShortcutId() {
		return getmShortcutId();
	}

	public String getShortcutIntent() {
		return mShortcutIntent;
	}

	public String getShortcutName() {
		return mShortcutName;
	}

	public int getmShortcutId() {
		return mShortcutId;
	}

	/**
	 * Holds the icon string that getShortcutIcon(Context) reads.
	 */
	public void setShortcutIcon(String iconPath) {
		this.mShortcutIcon = iconPath;
	}

	public void setShortcutId(int mShortcutId) {
		this.mShortcutId = mShortcutId;
	}

	public void setShortcutIntent(String intentPath) {
		this.mShortcutIntent = intentPath;
	}

	public void setShortcutName(String shortcutName) {
		this.mShortcutName = shortcutName;
	}
}
