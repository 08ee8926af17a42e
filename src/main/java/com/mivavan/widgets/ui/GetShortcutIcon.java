/*
 * Loads the app icon for a list row's package off the UI thread and shows it in that row's
 * ImageView once the icon is ready.
 */
package com.mivavan.widgets.ui;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.mivavan.widgets.R;
import com.mivavan.widgets.util.MyUtil;

public class GetShortcutIcon extends AsyncTask<ViewHolder, Integer, Bitmap>{

	/**
	 * Kept from doInBackground so onPostExecute, which runs on the UI thread, knows which row to
	 * update.
	 */
	private ViewHolder holder;
	final ShortcutsListActivity activity;
	public GetShortcutIcon(ShortcutsListActivity activity) {
	    this.activity = activity;
	}
	@Override
	protected Bitmap doInBackground(ViewHolder... params) {
		 holder = params[0];
		Drawable icon ;
		try {
			icon = activity.mPkgMgr.getApplicationInfo(holder.pkName, 0).loadIcon(activity.mPkgMgr);
		} catch (PackageManager.NameNotFoundException e) {
			icon = activity.getResources().getDrawable(R.drawable.ic_launcher);
		}
		
		return MyUtil.toBitmap(icon);
	}
	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		holder.icon.setImageBitmap(result);
	}

}
