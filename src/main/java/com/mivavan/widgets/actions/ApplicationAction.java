package com.mivavan.widgets.actions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.mivavan.widgets.R;
import com.mivavan.widgets.util.MyUtil;
import com.mivavan.widgets.db.DbHelper;

/**
 * Action that launches another installed app. The no-arg constructor uses id 45, the id the
 * factory maps to this class.
 */
public class ApplicationAction extends RWAction {
	public ApplicationAction() {
		super(45);
	}

	/**
	 * appId is used to load the name, app id and package from the database; the action id stays
	 * 45. If the lookup throws, a toast is shown and those fields stay null or 0.
	 */
	public ApplicationAction(Context context, int appId) {
		super(45);
		mContext = context;
		try{
			ApplicationAction item = DbHelper.getInstance(mContext).getAppInfoById(appId);
			setmAppId(item.getAppId());
			setmAppName(item.getmAppName());
			setPackageName(item.getPackageName());
		}catch (Exception e) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.exception_clear_app_data), Toast.LENGTH_LONG).show();
		}
	}

	private Context mContext;

	/**
	 *  name of application 
	 */
	private String mAppName;
	
	/** 
	 * Id of application
	 */
	private int mAppId;
	/**
	 * package name of application
	 */
	private String mPackageName;
	/**
	 * instance to get application
	 */
	private PackageManager mPkMgr;
	
	/**
	 * launch the application
	 */
	@Override
	public void execute(Context context, int which) {
		// Any failure, including a null launch intent for a removed package or one without a
		// launcher activity, shows the "app removed" warning.
		try {
			mPkMgr = context.getPackageManager();
			Intent intent = mPkMgr.getLaunchIntentForPackage(getPackageName());
			// setFlags replaces every flag on the launch intent with NEW_TASK alone. That flag is
			// needed to start an activity from a non-activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		catch(Exception e){
			Toast.makeText(context, context.getResources().getString(R.string.warning_app_remove), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Returns the stored app id, not the action id given to super.
	 */
	@Override
	public int getAppId() {
		return getmAppId();
	}
	
	@Override
	public int getIcon(Context context) {
		return R.drawable.ic_launcher_default;
	}
	@Override
	public String getLabel(Context context) {
		return getmAppName();
	}
	

	/**
	 * package name of application
	 * 
	 * @return package name of application
	 */
	public String getPackageName() {
		return mPackageName;
	}


	@Override
	public Bitmap getShortcutIcon(Context context) {

		// Uses the installed app's own icon. Returns null when the package is not found.
		mPkMgr = context.getPackageManager();
		ApplicationInfo appinfo;
		try {
			appinfo = mPkMgr.getApplicationInfo(getPackageName(), 0);
			Drawable drawable = appinfo.loadIcon(mPkMgr);
			return MyUtil.toBitmap(drawable);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return null;
	}

	public int getmAppId() {
		return mAppId;
	}


	public String getmAppName() {
		return mAppName;
	}


	/**
	 * Set package name of application
	 * 
	 * @param packageName
	 *            Reference to package name of application
	 */
	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}

	public void setmAppId(int mAppId) {
		this.mAppId = mAppId;
	}


	public void setmAppName(String mAppName) {
		this.mAppName = mAppName;
	}
}
