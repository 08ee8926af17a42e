package com.mivavan.widgets.ui;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.ActionItem;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.model.RWTheme;
import com.mivavan.widgets.notification.RWNotificaionUtil;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.widget.RWActionWidget1x1;
import com.mivavan.widgets.widget.RWActionWidget2x1;
import com.mivavan.widgets.widget.WidgetUtil;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;

/**
 * Chooses, orders and themes the actions of one component: a widget (_key_from 222 with
 * _key_widget_id), the notification (333, component -99) or the main grid (444, component -98).
 * Started with APPWIDGET_CONFIGURE it first stores the new widget's component, and Save answers
 * RESULT_OK with the widget id. The stored action rows are the working list: adding actions, a
 * shortcut or an app writes them at once; Save writes the order on screen, the mode and the theme.
 * Leaving without a successful Save puts back the rows as the screen found them.
 */
public class ChooseCustomActionActivity extends BaseActivity implements View.OnClickListener {

	private DbHelper mDbHelper;
	private RWComponentInfor mComponent;
	private ReorderActionsFragment mFragment;
	private BroadcastReceiver mReceiver;

	// 222 widget, 333 notification, 444 main grid
	private int mCallFrom = 222;
	// 1 a new widget being configured, 2 an existing component
	private int mMode = 2;
	private int mIdComponent;
	private boolean mConfigure = false;
	private ArrayList mFoundRows;
	private boolean mSaved = false;

	private RadioGroup mRadioMode;
	private Spinner mSpinnerTheme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_custom_action);
		mDbHelper = DbHelper.getInstance(this);

		getDataFromIntent();
		if (mConfigure) {
			// Until Save the host gets a cancel, and then deletes the widget and its row.
			setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mIdComponent));
			if (mIdComponent == AppWidgetManager.INVALID_APPWIDGET_ID) {
				finish();
				return;
			}
			createWidgetComponent();
		}
		mComponent = mDbHelper.getComponentInforById(mIdComponent);
		if (mComponent == null) {
			finish();
			return;
		}
		mFoundRows = mDbHelper.getAllActionByParent(mIdComponent);

		initViews();

		mFragment = ReorderActionsFragment.getInstance(mIdComponent, mMode, mCallFrom,
				mComponent.getModeSelected());
		getSupportFragmentManager().beginTransaction().replace(R.id.frameReorderChoose, mFragment).commit();

		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// a shortcut or an app was stored under this component by its picker
				refreshActions();
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("_action_add_shortcut");
		filter.addAction("_action_add_application");
		registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing() && !mSaved && mFoundRows != null) {
			mDbHelper.deleteActionInformation(mIdComponent);
			mDbHelper.insertActionInfoItemSelected(mFoundRows);
		}
	}

	@Override
	protected void onDestroy() {
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	private void getDataFromIntent() {
		Intent intent = getIntent();
		if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(intent.getAction())) {
			mConfigure = true;
			mCallFrom = 222;
			mMode = 1;
			mIdComponent = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			return;
		}
		mCallFrom = intent.getIntExtra("_key_from", 222);
		mMode = intent.getIntExtra("_key_action_mode", 2);
		if (mCallFrom == 333) {
			mIdComponent = -99;
		} else if (mCallFrom == 444) {
			mIdComponent = -98;
		} else {
			mIdComponent = intent.getIntExtra("_key_widget_id", 0);
		}
	}

	/**
	 * Stores the component of a newly placed widget: its type (11, 21 or 41) comes from the
	 * provider, with manual mode, theme 1 and no actions yet.
	 */
	private void createWidgetComponent() {
		if (mDbHelper.getComponentInforById(mIdComponent) != null) {
			return;
		}
		AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(mIdComponent);
		String provider = info == null ? "" : info.provider.getClassName();
		int type = 41;
		if (provider.equals(RWActionWidget1x1.class.getName())) {
			type = 11;
		} else if (provider.equals(RWActionWidget2x1.class.getName())) {
			type = 21;
		}
		RWComponentInfor component = new RWComponentInfor();
		component.setId(mIdComponent);
		component.setTheme(1);
		component.setModeSelected(1);
		component.setTypeWidget(type);
		component.setComponentType(1);
		mDbHelper.insertComponentForOK(component);
	}

	private void initViews() {
		mRadioMode = (RadioGroup) findViewById(R.id.radioGroupModeChoose);
		mSpinnerTheme = (Spinner) findViewById(R.id.spinnerThemeChoose);
		findViewById(R.id.btnAddActionsChoose).setOnClickListener(this);
		findViewById(R.id.btnAddShortcutChoose).setOnClickListener(this);
		findViewById(R.id.btnAddAppChoose).setOnClickListener(this);
		findViewById(R.id.btnSaveChoose).setOnClickListener(this);

		if (mCallFrom == 444) {
			// the main grid always shows its own list with theme 1
			mRadioMode.setVisibility(View.GONE);
			findViewById(R.id.linearThemeChoose).setVisibility(View.GONE);
			return;
		}

		mRadioMode.check(mComponent.getModeSelected() == 2 ? R.id.radioAutoChoose : R.id.radioManualChoose);
		setAddButtonsEnabled(mComponent.getModeSelected() != 2);
		mRadioMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				boolean auto = checkedId == R.id.radioAutoChoose;
				mComponent.setModeSelected(auto ? 2 : 1);
				setAddButtonsEnabled(!auto);
				sendBroadcast(new Intent(auto ? "_action_mode_auto" : "_action_mode_manual"));
			}
		});

		final ArrayList<Integer> themes = new ArrayList<Integer>();
		TypedArray a = getResources().obtainTypedArray(R.array.list_theme_RW);
		int selected = 0;
		for (int i = 0; i < a.length(); i++) {
			if (a.getResourceId(i, 0) != 0) {
				if (i == mComponent.getTheme()) {
					selected = themes.size();
				}
				themes.add(i);
			}
		}
		a.recycle();
		mSpinnerTheme.setAdapter(new ThemeAdapter(this, themes));
		mSpinnerTheme.setSelection(selected);
		mSpinnerTheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mComponent.setTheme(themes.get(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void setAddButtonsEnabled(boolean enabled) {
		findViewById(R.id.btnAddActionsChoose).setEnabled(enabled);
		findViewById(R.id.btnAddShortcutChoose).setEnabled(enabled);
		findViewById(R.id.btnAddAppChoose).setEnabled(enabled);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAddActionsChoose:
			showActionsDialog();
			break;
		case R.id.btnAddShortcutChoose:
			startPicker(ShortcutsListActivity.class);
			break;
		case R.id.btnAddAppChoose:
			startPicker(ApplicationListActivity.class);
			break;
		case R.id.btnSaveChoose:
			save();
			break;
		}
	}

	/**
	 * Upper bound of actions for this component; the main grid has none.
	 */
	private boolean restrictNumber(int number) {
		if (mCallFrom == 333) {
			return RWNotificaionUtil.restrictNumberAction(number);
		} else if (mCallFrom == 444) {
			return true;
		}
		return ActionUtil.restrictWidgetAction(mComponent.getTypeWidget(), number);
	}

	private String getErrorMsg() {
		if (mCallFrom == 333) {
			return RWNotificaionUtil.getErrorMsg(this);
		} else if (mCallFrom == 444) {
			return ActionUtil.getErrorMsg(this);
		}
		return ActionUtil.getErrorMsgWidget(mComponent.getTypeWidget(), this);
	}

	/**
	 * Writes the order on screen to the stored rows, so a reload keeps it.
	 */
	private ArrayList<ActionInfor> storeOrder() {
		ArrayList<ActionInfor> rows = ActionUtil.getFromArraySetting(mFragment.getOrderArray(), mIdComponent);
		mDbHelper.deleteActionInformation(mIdComponent);
		mDbHelper.insertActionInfoItemSelected(rows);
		return rows;
	}

	private void startPicker(Class<?> picker) {
		ArrayList<ActionInfor> rows = storeOrder();
		if (!restrictNumber(rows.size() + 1)) {
			ActionUtil.showToast(this, getErrorMsg());
			return;
		}
		startActivity(new Intent(this, picker)
				.putExtra("list_size", rows.size())
				.putExtra("_key_from", mCallFrom)
				.putExtra("_key_widget_id", mIdComponent)
				.putExtra("_key_action_mode", mMode));
	}

	private void showActionsDialog() {
		final ArrayList<ActionInfor> rows = storeOrder();
		ArrayList<SettingToggleAction> basic = ActionUtil.getBasicSupportAcion(this);
		final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		CharSequence[] labels = new CharSequence[basic.size()];
		boolean[] checked = new boolean[basic.size()];
		int others = 0;
		for (ActionInfor row : rows) {
			if (row.getIdAction() == 44 || row.getIdAction() == 45) {
				others++;
			}
		}
		final int shortcutsAndApps = others;
		for (int i = 0; i < basic.size(); i++) {
			SettingToggleAction action = basic.get(i);
			items.add(new ActionItem(action, indexOf(rows, action.getIdAction()) >= 0));
			labels[i] = action.getLabel(this);
			checked[i] = items.get(i).getSelected();
		}
		new AlertDialog.Builder(this)
				.setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						int count = shortcutsAndApps;
						for (ActionItem item : items) {
							if (item.getSelected()) {
								count++;
							}
						}
						if (isChecked && !restrictNumber(count + 1)) {
							((AlertDialog) dialog).getListView().setItemChecked(which, false);
							ActionUtil.showToast(ChooseCustomActionActivity.this, getErrorMsg());
							return;
						}
						items.get(which).setSelected(isChecked);
					}
				})
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						storeSelection(rows, items);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	private static int indexOf(ArrayList<ActionInfor> rows, int idAction) {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getIdAction() == idAction) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Keeps the stored rows still selected (shortcuts and apps always) in their order and appends
	 * the newly selected actions.
	 */
	private void storeSelection(ArrayList<ActionInfor> rows, ArrayList<ActionItem> items) {
		ArrayList<ActionInfor> result = new ArrayList<ActionInfor>();
		for (ActionInfor row : rows) {
			int id = row.getIdAction();
			if (id == 44 || id == 45) {
				result.add(row);
			}
			for (ActionItem item : items) {
				if (item.getSelected() && item.getSettingToggleAction().getIdAction() == id) {
					result.add(row);
				}
			}
		}
		for (ActionItem item : items) {
			if (item.getSelected() && indexOf(rows, item.getSettingToggleAction().getIdAction()) < 0) {
				ActionInfor infor = new ActionInfor();
				infor.setIdAction(item.getSettingToggleAction().getIdAction());
				infor.setParent(mIdComponent);
				result.add(infor);
			}
		}
		for (int i = 0; i < result.size(); i++) {
			result.get(i).setPosition(i);
		}
		mDbHelper.deleteActionInformation(mIdComponent);
		mDbHelper.insertActionInfoItemSelected(result);
		refreshActions();
	}

	private void refreshActions() {
		if (mFragment.mGridActions == null) {
			return;
		}
		if (mFragment.mGridActions.c()) {
			mFragment.mGridActions.b();
		}
		mFragment.initContent();
	}

	private void save() {
		ArrayList actions;
		if (mComponent.getModeSelected() == 2) {
			// auto mode shows no list; the stored manual list stays for later
			actions = mDbHelper.getAllActionByParent(mIdComponent);
		} else {
			int number = mFragment.getOrderArray().size();
			boolean valid;
			if (mCallFrom == 333) {
				valid = RWNotificaionUtil.isValidNumberActions(number);
			} else if (mCallFrom == 444) {
				valid = ActionUtil.isValidNumberInMainActivity(number);
			} else {
				valid = ActionUtil.isWidgetValidNumber(mComponent.getTypeWidget(), number);
			}
			if (!valid) {
				ActionUtil.showToast(this, getErrorMsg());
				return;
			}
			actions = ActionUtil.getFromArraySetting(mFragment.getOrderArray(), mIdComponent);
		}
		mDbHelper.updateComponentInfor(mComponent, actions);
		mSaved = true;

		WidgetUtil.updateAllWidget(this);
		RWNotificaionUtil.updateNotificationWithConfig(this);
		sendBroadcast(new Intent("_action_selected_changed"));

		if (mConfigure) {
			setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mIdComponent));
		}
		finish();
	}

	/**
	 * Themes of list_theme_RW by key, each shown with its prototype and name.
	 */
	static class ThemeAdapter extends ArrayAdapter<Integer> {
		private final LayoutInflater mInflater;

		ThemeAdapter(Context context, ArrayList<Integer> keys) {
			super(context, 0, keys);
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_choose_theme, parent, false);
			}
			int key = getItem(position);
			// RWTheme applies its style to the context it gets, so it gets a context of its own.
			RWTheme theme = new RWTheme(new ContextThemeWrapper(getContext(), 0), key);
			((ImageView) convertView.findViewById(R.id.imgThemeItemChoose)).setImageResource(theme.prototype);
			((TextView) convertView.findViewById(R.id.txtThemeItemChoose)).setText(getName(key));
			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		private String getName(int key) {
			TypedArray list = getContext().getResources().obtainTypedArray(R.array.list_theme_RW);
			int style = list.getResourceId(key, 0);
			list.recycle();
			TypedArray a = getContext().obtainStyledAttributes(style, new int[]{R.attr.name_theme});
			String name = a.getString(0);
			a.recycle();
			return name;
		}
	}
}
