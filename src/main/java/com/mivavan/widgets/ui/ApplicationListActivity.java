package com.mivavan.widgets.ui;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.ApplicationAction;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.ApplicationItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lets the user pick an installed non-system app and stores it as an application action under the
 * widget id passed in the launching intent.
 */
public class ApplicationListActivity extends BaseActivity implements OnItemClickListener{
	
	ListView mListView;
	ApplicationListActivity$AppListAdapter mAdapter;
	ArrayList apps;
	PackageManager mPkMgr;
	private DbHelper mDbHelper;
	private ApplicationListActivity$LoadApps mTask;
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private int mValueType=41;
	private int mCallFrom = 222;
	private int mMode = 1;
	private int mModeSelected = 1;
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
		// Loading runs on the thread pool; getDataFromIntent runs without waiting, and the loader
		// reads none of the intent values.
		mTask = new ApplicationListActivity$LoadApps(this);
		mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		getDataFromIntent();
	}
	
	private void getDataFromIntent() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		
		// With extras present, each missing key reads as 0 and replaces its field's default;
		// without extras the defaults stay.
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
	
	final boolean isActionWidget(ApplicationInfo app) {
		// Keeps this app's own package out of the list.
		return app.packageName.equals("com.mivavan.widgets");
	}

	/**
	 * Determine if a package is a system package
	 * @param info
	 * @return If the APK is a system app, it will return true
	 */
	final boolean isSystemPackage(ApplicationInfo info) {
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
		// A null result skips the duplicate check, so the app is inserted directly.
		ArrayList arrayAppInfor = mDbHelper.getAllApplicationByParent(mAppWidgetId);
		if(arrayAppInfor != null) {
			if(!checkAppExistInParent(appAction.getPackageName(), arrayAppInfor)) {
				returnId = mDbHelper.insertAppInfo(appAction);
			}else {
				Toast.makeText(this, "Item already exists", Toast.LENGTH_LONG).show();
			}
		}else returnId = mDbHelper.insertAppInfo(appAction);
		
		// Only a positive insert id adds the action entry. After a duplicate, returnId stays 0 and
		// the activity stays open behind the toast.
		if(returnId > 0) {
			appAction.setmAppId((int) returnId);
			ActionInfor actionInfor = new ActionInfor();
			actionInfor.setIdAction(45);
			actionInfor.setParent(mAppWidgetId);
			// Position is one past list_size, e.g. 3 existing items give position 4.
			actionInfor.setPosition(++mNumberElem);
			actionInfor.setShortcutId(appAction.getShortcutId());
			actionInfor.setAppId((int) returnId);
			mDbHelper.insertActionInformation(actionInfor);
			Intent intent = new Intent();
			intent.setAction("_action_add_application");
			sendBroadcast(intent);
			finish();
		}
	}

	/**
	 * Matches on package name only; the first match ends the scan.
	 */
	private boolean checkAppExistInParent(String packageName,ArrayList arrayAppInfor) {
		boolean flag = false;
		Iterator<ApplicationAction> iterator = arrayAppInfor.iterator();
		while (iterator.hasNext()) {
			ApplicationAction invAction = iterator.next();
			if(packageName.equals(invAction.getPackageName())) {
				flag = true;
				break;
			}
		}
		return flag;
	}

}
