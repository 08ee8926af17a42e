/*
 * Shows the toggle actions stored under parent -98 as a grid, runs the tapped action and keeps the
 * grid current. onCreate sets up config and database access, seeds data on first run, binds views,
 * fills the grid through ActionToggleAdapter and checks root in the background, rebuilding the
 * grid if root availability changed. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy; it redraws on system state changes and reloads the list when the
 * selection changes. The click handler, the receiver and the adapter all share
 * mArraySettingActions.
 */
package com.mivavan.widgets.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavan.about.Intents;
import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.RWTheme;
import com.mivavan.widgets.notification.RWNotificaionUtil;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.util.Config;
import com.c.a.RootUtils;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;

public class ActionActivity extends BaseActivity implements View.OnClickListener {

	Context mContext;
	DbHelper mDbHelper;
	private GridView mGridToggles;
	private ImageView mImgManage;
	private ImageView mImgOurApps;

	private RWTheme mTheme;

	private Config mConfig;
	ArrayList mArraySettingActions;

	ArrayAdapter mAdapter;

	private BroadcastReceiver mBroadcastReceiver;

	/**
	 * Runs only while the first-run flag is set, and clears that flag itself, so the notification,
	 * data and counters are seeded once. It reads mConfig and mDbHelper, so initBase must run
	 * first. ManageActivity is started with request code 101 while onCreate goes on to build the
	 * grid.
	 */
	private void checkIsFirstRun() {
		if (mConfig.isFirstRunApp()) {
			RWNotificaionUtil.createFirstNotification(mContext);
			ActionUtil.createDataMainActionActivity(mContext);
			mConfig.setIsFirstRunApp(false);
			initHashAction();
			Intent manageModulesIntent = new Intent(mContext,
					ManageActivity.class);
			startActivityForResult(manageModulesIntent, 101);
		}
	}

	/**
	 * Checks root on a pool thread and stores both results in preferences. mRootState holds the
	 * availability flag read before the check so onPostExecute can compare. For example, false
	 * before and true after calls initContent to rebuild the grid; equal values leave the grid
	 * alone.
	 */
	private void checkRootAccess(final Context context) {
		new AsyncTask<Void, Void, Void>() {
			private boolean mRootState;

			protected void onPreExecute() {
				mRootState = PrefUtils.getBoolean(context,
						R.string.key_is_root_available, false);
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					boolean rootAvailable = RootUtils.isRootAvailable();
					PrefUtils.setBoolean(context,
							R.string.key_is_root_available, rootAvailable);

					boolean hasRootAccess = RootUtils.hasRootAccess();
					PrefUtils
							.setBoolean(context,
									R.string.key_is_root_access_given,
									hasRootAccess);
				} catch (Throwable e) {
					// A failure here records access as not granted; if the availability check
					// itself threw, the availability key keeps its earlier value.
					PrefUtils.setBoolean(context,
							R.string.key_is_root_access_given, false);
				}

				return null;
			}

			protected void onPostExecute(Void result) {
				if (mRootState != PrefUtils.getBoolean(context,
						R.string.key_is_root_available, false)) {
					initContent();
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void initBase() {
		mConfig = Config.getInstance(mContext);
		mDbHelper = DbHelper.getInstance(mContext);
		mTheme = new RWTheme(mContext, 1);
	}

	/**
	 * Reloads the actions under parent -98 and installs a fresh adapter backed by the new list. It
	 * is called from onCreate after initViews and again after the root check, so mImgManage and
	 * mGridToggles must already be bound.
	 */
	final void initContent() {
		mImgManage.setColorFilter(getResources().getColor(
				R.color.color_enable_light));
		mArraySettingActions = ActionUtil.getFromArrayActionInfor(mContext,
				mDbHelper.getAllActionByParent(-98));
		mAdapter = new ActionToggleAdapter(this, mContext,
				mArraySettingActions, mTheme);
		mGridToggles.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	private void initHashAction() {
		// seed usage counters for the default actions
		int[] idActions = { 7, 2, 5, 3, 12, 11, 6, 8, 10, 1, 30, 31, 32, 33,
				34, 35, 36, 9, 38, 39, 37, 40, 41, 43, 4 };
		for (int id_action : idActions)
			mDbHelper.insertIdActionCount(id_action);
	}

	private void initViews() {
		mGridToggles = (GridView) findViewById(R.id.gridTogglesMainAction);
		mImgManage = (ImageView) findViewById(R.id.imgMenuToggleMainAction);
		mImgOurApps = (ImageView) findViewById(R.id.btnOurApp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens ManageActivity with the same request code, 101, as the first-run path.
		case R.id.imgMenuToggleMainAction:
			Intent manageModulesIntent = new Intent(mContext,
					ManageActivity.class);
			startActivityForResult(manageModulesIntent, 101);
			break;
		case R.id.btnOurApp:
			Intents.openMivaVanStore(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_action);
		getSupportActionBar().hide();
		mContext = this;
		initBase();
		checkIsFirstRun();
		initViews();
		initContent();
		checkRootAccess(this);
		ActionUtil.collapseNotificationPanel(mContext);
		mImgManage.setOnClickListener(this);
		mImgOurApps.setOnClickListener(this);
		// Runs the tapped action with 0 as its second argument, then closes the screen or redraws
		// the grid as the action requests. The usage count is then updated for every id except 44
		// and 45, even after finish, because finish does not end this method.
		mGridToggles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				SettingToggleAction action = (SettingToggleAction) mArraySettingActions
						.get(pos);
				action.execute(mContext, 0);
				if (action.needCloseActivity()) {
					finish();
				} else if (action.needUpdateView()){
					mAdapter.notifyDataSetChanged();
				}
				
				if (action.getIdAction() != 44 && action.getIdAction() != 45) {
					mDbHelper.updateActionCount(action.getIdAction());
				}
			}
		});

		// Most matching broadcasts only redraw, so each cell re-reads isActive. A selection change
		// refills mArraySettingActions in place; because the adapter is backed by that same list,
		// notifyDataSetChanged shows the new set without a new adapter.
		mBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("_action_selected_changed")) {
					mDbHelper.getComponentInforById(-98);
					ArrayList actions = ActionUtil.getFromArrayActionInfor(
							mContext, mDbHelper.getAllActionByParent(-98));
					mArraySettingActions.clear();
					mArraySettingActions.addAll(actions);
					mAdapter.notifyDataSetChanged();
				} else {
					mAdapter.notifyDataSetChanged();
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
		filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
		filter.addAction("_action_setting_changed");
		filter.addAction("_action_selected_changed");
		filter.addAction("android.net.conn.TETHER_STATE_CHANGED");
		registerReceiver(mBroadcastReceiver, filter);

		RWNotificaionUtil.updateNotification(mContext, Config.getInstance(mContext).isShowNotification());
	}

	@Override
	protected void onDestroy() {
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
		}
		super.onDestroy();
	}

	public class ActionToggleAdapter extends ArrayAdapter {
		ViewHolder holder;
		private LayoutInflater mLayoutInflater;
		RWTheme mWidgetTheme;
		final ActionActivity activity;

		public ActionToggleAdapter(ActionActivity activity, Context context,
				ArrayList objects, RWTheme widgetTheme) {
			super(context, 0, objects);
			this.activity = activity;
			mLayoutInflater = LayoutInflater.from(context);
			mWidgetTheme = widgetTheme;
		}

		class ViewHolder {
			final ActionToggleAdapter adapter;
			TextView mTxtNameAction;
			ImageView mImgAction;
			View mViews;

			public ViewHolder(ActionToggleAdapter adapter, View convertView) {
				this.adapter = adapter;

				mViews = convertView;

				mImgAction = (ImageView) mViews
						.findViewById(R.id.imgActionItemToggleAction);
				mTxtNameAction = (TextView) mViews
						.findViewById(R.id.txtNameActionItemToggleAction);

				mViews.setTag(this);
			}

			public void bind(SettingToggleAction action) {
				int colorEnableLight = adapter.getContext().getResources().getColor(
						R.color.color_enable_light);
				int colorDisableLight = adapter.getContext().getResources().getColor(
						R.color.color_disable_light);
				int id = action.getIdAction();
				// Actions 44 and 45 show their shortcut icon untinted, set as a bitmap and again
				// through the overload that takes the view. All other actions get the themed
				// drawable, tinted enabled or disabled.
				if (id == 44 || id == 45) {
					mImgAction.setImageBitmap(action
							.getShortcutIcon(activity.mContext));
					action.getShortcutIcon(activity.mContext, mImgAction);
					mImgAction.setColorFilter(null);
				} else {
					mImgAction.setImageDrawable(action.getDrawable(
							adapter.getContext(), mWidgetTheme));
					if (action.isActive(activity.mContext)) {
						mImgAction.setColorFilter(colorEnableLight);
					} else {
						mImgAction.setColorFilter(colorDisableLight);
					}
				}
				mTxtNameAction.setText(action.getLabel(adapter.getContext()));
				// The label uses its own enabled text color but shares the disabled color with the
				// icon.
				if (action.isActive(adapter.getContext())) {
					mTxtNameAction
							.setTextColor(adapter
									.getContext()
									.getResources()
									.getColor(R.color.color_text_enable_light));
				} else {
					mTxtNameAction.setTextColor(colorDisableLight);
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their ViewHolder in the tag set by its constructor, so only new
			// rows are inflated and looked up.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.item_toggle_action, null);
				holder = new ViewHolder(this, convertView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SettingToggleAction action = (SettingToggleAction) getItem(position);
			holder.bind(action);

			return holder.mViews;
		}
	}
}
