/*
 * Loads the launcher icon of a row's package off the UI thread and puts it into that row's
 * ImageView. The adapter starts one task per bound row, and doInBackground keeps the holder in a
 * field so that onPostExecute, on the UI thread, knows which view to update.
 */
package com.mivavan.widgets;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.mivavan.widgets.util.MyUtil;

public class GetShortcutIcon extends AsyncTask<ViewHolder, Void, Bitmap> {

    private ViewHolder holder;
    final ShortcutsListActivity  activity;
    public GetShortcutIcon(ShortcutsListActivity activity) {
        this.activity = activity;

    }

    @Override
    protected Bitmap doInBackground(ViewHolder... params) {

        holder = params[0];
        String pkName = holder.pkName;
        ApplicationInfo appinfo = null;
        Drawable appIcon = null;
        try {
            appinfo = activity.mPkgMgr.getApplicationInfo(pkName, 0);
            appIcon = appinfo.loadIcon(activity.mPkgMgr);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is no longer installed shows this app's own launcher icon instead.
            appIcon = activity.getResources().getDrawable(R.drawable.ic_launcher);
            Log.d("GetAppIcon", " icon not found");
        }
        return MyUtil.toBitmap(appIcon);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        holder.icon.setImageBitmap(result);
    }

}
