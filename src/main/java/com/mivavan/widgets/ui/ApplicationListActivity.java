/*
 * Shows the installed applications that are neither system packages nor this app's own package,
 * sorted by label, so the user can add one to a widget. A LoadApps task builds the list and its
 * adapter in the background behind a progress dialog, then attaches the adapter on the UI thread.
 * Each bound row starts its own GetAppIcon task to load the icon. A tap stores the chosen app and
 * an action record linked to the widget id from the intent, broadcasts a change and closes the
 * activity.
 */
package com.mivavan.widgets.ui;

import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.ApplicationAction;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.ApplicationItem;
import com.mivavan.widgets.util.MyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ApplicationListActivity extends BaseActivity implements OnItemClickListener{
	
	ListView mListView;
	AppListAdapter mAdapter;
	ArrayList apps;
	PackageManager mPkMgr;
	private DbHelper mDbHelper;
	private LoadApps mTask;
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * These initial values hold only when the intent has no extras; with extras, each key missing
	 * from the Bundle reads as 0.
	 */
	private int mValueType=41;
	private int mCallFrom = 222;
	private int mMode = 1;
	private int mModeSelected = 1;
	/**
	 * Number of items the widget already has; the next action takes the following position, so a
	 * list_size of 3 gives position 4.
	 */
	private int mNumberElem=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application_list);
		
		mPkMgr = getPackageManager();
		mDbHelper = DbHelper.getInstance(this);
		mListView = (ListView) findViewById(R.id.lvApplication);
		mListView.setDividerHeight(1);
		mListView.setSmoothScrollbarEnabled(true);
		mListView.setFastScrollEnabled(true);
		mListView.setOnItemClickListener(this);
		// The loading task reads none of the intent values, so reading them after starting it only
		// matters for onItemClick.
		mTask = new LoadApps(this);
		mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		getDataFromIntent();
	}
	
	private void getDataFromIntent() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		
		if(b != null) {
			mNumberElem = b.getInt("list_size");
			mCallFrom = b.getInt("_key_from");
			mAppWidgetId = b.getInt("_key_widget_id");
			mMode = b.getInt("_key_action_mode");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Cancelling ends the getApps loop at its next cancelled check, and a cancelled task
			// never reaches onPostExecute, so its dialog is dismissed here. Any exception thrown
			// here is swallowed.
			mTask.cancel(true);
			mTask.progress.dismiss();
		} catch (Throwable e) {
		}
		
	}
	
	/**
	 * Keeps this app's own package out of the list.
	 */
	final boolean isActionWidget(ApplicationInfo app) {
		return app.packageName.equals("com.mivavan.widgets");
	}

	/**
	 * Determine if a package is a system package
	 * @param info
	 * @return If the APK is a system app, it will return true
	 */
	final boolean isSystemPackage(ApplicationInfo info) {
		// Tests the FLAG_SYSTEM bit, so any app with that bit set is hidden from the list.
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ApplicationItem app = (ApplicationItem) parent.getItemAtPosition(position);
		ApplicationAction appAction = new ApplicationAction();
		appAction.setmAppName(app.getAppName());
		appAction.setPackageName(app.getAppId());
		long returnId = 0;
		// A null result skips the duplicate check and inserts directly; a package already stored
		// under this widget only shows a toast.
		ArrayList arrayAppInfor = mDbHelper.getAllApplicationByParent(mAppWidgetId);
		if(arrayAppInfor != null) {
			if(!checkAppExistInParent(appAction.getPackageName(), arrayAppInfor)) {
				returnId = mDbHelper.insertAppInfo(appAction);
			}else {
				Toast.makeText(this, "Item already exists", Toast.LENGTH_LONG).show();
			}
		}else returnId = mDbHelper.insertAppInfo(appAction);
		
		// Only a positive insert id goes on, so a duplicate leaves returnId at 0 and the activity
		// stays open for another choice.
		if(returnId > 0) {
			appAction.setmAppId((int) returnId);
			ActionInfor actionInfor = new ActionInfor();
			actionInfor.setIdAction(45);
			actionInfor.setParent(mAppWidgetId);
			// Pre-increment also updates the field, so a second successful insert in this activity
			// would take the next position.
			actionInfor.setPosition(++mNumberElem);
			actionInfor.setShortcutId(appAction.getShortcutId());
			actionInfor.setAppId((int) returnId);
			mDbHelper.insertActionInformation(actionInfor);
			Intent intent = new Intent();
			// Sends a broadcast with this action so receivers registered for it can learn that an
			// application was added.
			intent.setAction("_action_add_application");
			sendBroadcast(intent);
			finish();
		}
	}

	/**
	 * Linear scan that stops at the first stored app with the same package name.
	 */
	private boolean checkAppExistInParent(String packageName,ArrayList arrayAppInfor) {
		boolean exists = false;
		Iterator<ApplicationAction> iterator = arrayAppInfor.iterator();
		while (iterator.hasNext()) {
			ApplicationAction storedApp = iterator.next();
			if(packageName.equals(storedApp.getPackageName())) {
				exists = true;
				break;
			}
		}
		return exists;
	}

	static class AppComaparator implements Comparator<ApplicationItem> {

		final ApplicationListActivity activity;

		AppComaparator(ApplicationListActivity activity) {
			this.activity = activity;
		}

		public int compare(ApplicationItem first, ApplicationItem second) {
			// Ignoring case keeps names such as "alpha" and "Beta" in alphabetical order rather
			// than putting all capitals first.
			return first.getAppName().compareToIgnoreCase(second.getAppName());
		}
	}

	public static class AppListAdapter extends ArrayAdapter<ApplicationItem> {
		final ApplicationListActivity activity;
		private ViewHoler holder;

		public AppListAdapter(
				ApplicationListActivity activity,
				Context context, ArrayList<ApplicationItem> list) {
			super(context, 0, list);
			this.activity = activity;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ApplicationItem item = getItem(position);
			if (convertView == null) {
				// Inflated without attaching, because the ListView adds the returned row itself.
				convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shortcut_item, parent, false);
				holder = new ViewHoler(this);
				holder.appIcon = (ImageView) convertView.findViewById(R.id.lv_icon_shortcut);
				holder.appName = (TextView) convertView.findViewById(R.id.lv_label_shortcut);
				// The holder is stored on the row so recycled rows skip the findViewById lookups.
				convertView.setTag(holder);
			} else {
				holder = (ViewHoler) convertView.getTag();
			}
			if (item != null) {
				holder.appId = item.getAppId();
				holder.appName.setText(item.getAppName());
				// Each bind starts a new icon task that writes to this row's ImageView when it
				// finishes.
				new GetAppIcon(this, item, holder.appIcon).execute();
			}
			return convertView;
		}

		public static class GetAppIcon extends AsyncTask<Void, Void, Bitmap> {

			final AppListAdapter adapter;

			public GetAppIcon(
					AppListAdapter adapter,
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
					// Loads the icon through the activity's PackageManager on a background thread.
					drawable = adapter.activity.mPkMgr.getApplicationInfo(mApp.getAppId(), 0).loadIcon(adapter.activity.mPkMgr);
				} catch (PackageManager.NameNotFoundException e) {
					// A package uninstalled since the list was built falls back to the launcher
					// icon.
					drawable = adapter.activity.getResources().getDrawable(R.drawable.ic_launcher);
				}
				return MyUtil.toBitmap(drawable);
			}

			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				// Runs on the UI thread, so the bitmap can be set on the view here.
				mImageIcon.setImageBitmap(result);
			}
		}

		static class ViewHoler {

			final AppListAdapter adapter;

			ViewHoler(
					AppListAdapter adapter) {
				this.adapter = adapter;
			}
			ImageView appIcon;
			TextView appName;
			String appId;
		}
	}

	static class LoadApps extends AsyncTask<Void, Void, Void> {
		final ApplicationListActivity activity;
		ProgressDialog progress;

		LoadApps(ApplicationListActivity activity) {
			super();
			this.activity = activity;

		}

		/**
		 * Lists the installed non-system applications, sorted by name.
		 */
		private ArrayList getApps() {
			ArrayList list = new ArrayList();
			List<ApplicationInfo> installed = activity.mPkMgr.getInstalledApplications(PackageManager.GET_META_DATA);
			for (ApplicationInfo info : installed) {
				// On cancellation the loop returns the partial list right away, without sorting
				// it.
				if (isCancelled())
					return list;
				if (activity.isSystemPackage(info))
					continue;
				if (activity.isActionWidget(info))
					continue;
				ApplicationItem app = new ApplicationItem();
				app.setAppId(info.packageName);
				// loadLabel gives the user-visible name, which the comparator sorts by.
				app.setAppName(info.loadLabel(activity.mPkMgr).toString());
				list.add(app);
			}

			// Sorting happens once after filtering, so the adapter receives the list already in
			// order.
			Collections.sort(list, new AppComaparator(
					activity));
			return list;
		}

		protected Void doInBackground(Void... params) {
			// The list and adapter are built off the UI thread; the adapter is only attached in
			// onPostExecute.
			activity.apps = getApps();
			activity.mAdapter = new AppListAdapter(activity, activity, activity.apps);
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Exceptions are swallowed, for example if the dialog's window is gone when the task
			// ends.
			try {
				activity.mListView.setAdapter(activity.mAdapter);
				progress.dismiss();
			} catch (Throwable throwable) {

			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the background work starts; onPostExecute dismisses it, or onDestroy
			// does if the task is cancelled.
			progress = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
		}
	}
}
