package com.mivavan.widgets.ui;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.mivavan.widgets.R;
import com.mivavan.widgets.util.MyUtil;
import com.mivavan.widgets.model.ApplicationItem;

/**
 * Loads one row's icon off the main thread and sets it on that row's ImageView when done.
 */
public class ApplicationListActivity$AppListAdapter$GetAppIcon extends AsyncTask<Void, Void, Bitmap> {
	
	final ApplicationListActivity$AppListAdapter adapter;

	public ApplicationListActivity$AppListAdapter$GetAppIcon(
			ApplicationListActivity$AppListAdapter adapter,
			ApplicationItem app, ImageView icon) {
		super();
		this.adapter = adapter;
		
		mApp = app;
		mImageIcon = icon;
	}
	
	private ApplicationItem mApp;
	private ImageView mImageIcon;

	protected Bitmap doInBackground(Void... params) {
		Drawable drawable = null;
		try {
			drawable = adapter.activity.mPkMgr.getApplicationInfo(mApp.getAppId(), 0).loadIcon(adapter.activity.mPkMgr);
		} catch (PackageManager.NameNotFoundException e) {
			// A package removed since the list was built falls back to the launcher icon.
			drawable = adapter.activity.getResources().getDrawable(R.drawable.ic_launcher);
		}
		Bitmap bm = MyUtil.toBitmap(drawable);
		return bm;
	}
	
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		mImageIcon.setImageBitmap(result);
	}
}
