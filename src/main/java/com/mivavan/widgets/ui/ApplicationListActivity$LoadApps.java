package com.mivavan.widgets.ui;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.mivavan.widgets.R;
import com.mivavan.widgets.model.ApplicationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the sorted app list and its adapter in the background, with a progress dialog shown until
 * the adapter is attached.
 */
class ApplicationListActivity$LoadApps extends AsyncTask<Void, Void, Void> {
	final ApplicationListActivity activity;
	ProgressDialog progress;

	ApplicationListActivity$LoadApps(ApplicationListActivity activity) {
		super();
		progress = null;
		this.activity = activity;

	}

	/**
	 * Lists the installed non-system applications, sorted by name.
	 */
	private ArrayList getApps() {
		ArrayList list = new ArrayList();
		List<ApplicationInfo> installed = activity.mPkMgr.getInstalledApplications(PackageManager.GET_META_DATA);
		for (ApplicationInfo info : installed) {
			// Checked per package so a cancel from onDestroy stops early; the partial list is
			// returned unsorted.
			if (isCancelled())
				return list;
			if (activity.isSystemPackage(info))
				continue;
			if (activity.isActionWidget(info))
				continue;
			ApplicationItem app = new ApplicationItem();
			app.setAppId(info.packageName);
			app.setAppName(info.loadLabel(activity.mPkMgr).toString());
			list.add(app);
		}

		Collections.sort(list, new ApplicationListActivity$AppComaparator(
				activity));
		return list;
	}

	protected Void doInBackground(Void... params) {
		activity.apps = getApps();
		// The adapter is only created here; it is attached to the list in onPostExecute on the
		// main thread.
		activity.mAdapter = new ApplicationListActivity$AppListAdapter(activity, activity, activity.apps);
		return null;
	}

	protected void onPostExecute(Void void1) {
		super.onPostExecute(void1);
		// Any exception from attaching the adapter or dismissing the dialog is swallowed.
		try {
			activity.mListView.setAdapter(activity.mAdapter);
			progress.dismiss();
		} catch (Throwable throwable) {

		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		progress = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
	}
}
