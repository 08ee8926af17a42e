/*
 * Shows one component's actions in a DynamicGridView for reordering, and returns their current
 * order through getOrderArray. The arguments set by getInstance choose the caller code (444, 333
 * or 222) and the component. initContent loads the component from DbHelper and then either shows
 * one of two empty-state stubs or binds a ReorderActionsAdapter to the component's actions. A
 * broadcast receiver registered in onCreateView changes mModeSelected and auto and reruns
 * initContent, so those fields are shared between the receiver and initContent. onDestroy
 * unregisters the receiver.
 */
package com.mivavan.widgets.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.model.RWTheme;
import com.mivavan.widgets.util.ActionUtil;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import org.askerov.dynamicgrid.b;
import android.widget.ImageView;
import android.widget.TextView;

public class ReorderActionsFragment extends Fragment {

	DynamicGridView mGridActions;
	private ReorderActionsAdapter mAdapter;
	private ArrayList mArraySetting;
	private DbHelper mDbHelper;
	/**
	 * Set true by the "_action_mode_auto" broadcast. When it is true, initContent shows the auto
	 * stub even after a component is found.
	 */
	boolean auto = false;
	private BroadcastReceiver mBroadCast;
	/**
	 * These defaults are overwritten from the arguments in onCreateView.
	 */
	private int mIdFragment = 0;
	private int mMode = 1;
	private int mCaller = 222;
	/**
	 * Calling setVisibility on a ViewStub inflates it the first time, so initContent can show
	 * these stubs without inflating them first.
	 */
	private ViewStub empty_new;
	private ViewStub empty_auto;

	/**
	 * The keys must match the ones read in onCreateView. Because they are stored as arguments, the
	 * values survive when the framework re-creates the fragment.
	 */
	public static ReorderActionsFragment getInstance(int id, int mode, int caller, int mode_selected) {
		ReorderActionsFragment fragment = new ReorderActionsFragment();

		Bundle argument = new Bundle();
		argument.putInt("_key_fragment_id", id);
		argument.putInt("_key_action_mode", mode);
		argument.putInt("_key_call_from", caller);
		argument.putInt("_key_mode_selected", mode_selected);

		fragment.setArguments(argument);
		return fragment;
	}

	/**
	 * 1 means manual and 2 is set by the auto broadcast. For callers 333 and 222, any value other
	 * than 1 is treated as non-manual.
	 */
	int mModeSelected = 1;

	// Callers: 444 widget, 333 notification, 222 activity; mode 1 is manual
	void initContent() {
		// The component id depends on the caller: 444 always uses -98 whatever the mode, 333 uses
		// -99, and 222 uses the fragment id. Any other caller code leaves item null, which gives
		// the "new" empty state.
		RWComponentInfor item = null;
		if (mCaller == 444) {
			item = mDbHelper.getComponentInforById(-98);

		} else if (mCaller == 333) {
			// This branch returns early without touching empty_new, while the 222 branch below
			// hides it.
			if (mModeSelected != 1) {
				mAdapter = null;

				mGridActions.setAdapter(mAdapter);
				empty_auto.setVisibility(View.VISIBLE);
				return;
			}
			item = mDbHelper.getComponentInforById(-99);

		} else if (mCaller == 222) {
			if (mModeSelected != 1) {
				mAdapter = null;

				mGridActions.setAdapter(mAdapter);
				empty_auto.setVisibility(View.VISIBLE);
				empty_new.setVisibility(View.GONE);
				return;
			}
			item = mDbHelper.getComponentInforById(mIdFragment);

		}
		// No component is stored for this id, so the grid is cleared and the "new" stub is shown.
		if (item == null) {
			mAdapter = null;

			mGridActions.setAdapter(mAdapter);
			empty_auto.setVisibility(View.GONE);
			empty_new.setVisibility(View.VISIBLE);

		} else {
			if (auto) {
				mAdapter = null;

				mGridActions.setAdapter(mAdapter);
				empty_auto.setVisibility(View.VISIBLE);

			} else {
				empty_auto.setVisibility(View.GONE);
				// The list is rebuilt from DbHelper each time. When it is empty, the "new" stub is
				// shown but an adapter over the empty list is still attached.
				mArraySetting = ActionUtil.getFromArrayActionInfor(getActivity(),
						mDbHelper.getAllActionByParent(item.getId()));
				if (mArraySetting.size() == 0) {
					empty_new.setVisibility(View.VISIBLE);
				} else {
					empty_new.setVisibility(View.GONE);
				}
				mAdapter = new ReorderActionsAdapter(getActivity(), mArraySetting, new RWTheme(getActivity(),
						1));
				mGridActions.setAdapter(mAdapter);

				mAdapter.notifyDataSetChanged();

				// mGridActions.a() runs 100 ms later from the view's queue, after the adapter has
				// been attached.
				mGridActions.postDelayed(new Runnable() {

					@Override
					public void run() {
						mGridActions.a();

					}
				}, 100);
			}
		}
	}

	/**
	 * Copies the adapter's items in their current grid order. It returns an empty list when no
	 * adapter is set, as happens in auto mode or in the empty states.
	 */
	public ArrayList getOrderArray() {
		ArrayList array = new ArrayList();

		if (mAdapter != null && mAdapter.getItems() != null) {
			List list = mAdapter.getItems();
			for (Object object : list) {
				array.add((SettingToggleAction) object);
			}
		}

		return array;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_reorder_actions, container, false);
		// The helper, grid and stubs must be assigned before initContent, which uses all of them.
		mDbHelper = DbHelper.getInstance(getActivity());

		mGridActions = (DynamicGridView) layout.findViewById(R.id.gridFragmentReorderActions);

		empty_new = (ViewStub) layout.findViewById(R.id.stub_new);

		empty_auto = (ViewStub) layout.findViewById(R.id.stub_auto);

		// getArguments is not checked for null, so the fragment has to be created through
		// getInstance.
		Bundle argument = getArguments();
		mIdFragment = argument.getInt("_key_fragment_id");
		mMode = argument.getInt("_key_action_mode");
		mCaller = argument.getInt("_key_call_from");
		mModeSelected = argument.getInt("_key_mode_selected");

		initContent();
		mBroadCast = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Auto and manual each set both mModeSelected and auto before redrawing. For
				// "_action_selected_changed", mGridActions.b() is called before the redraw.
				if (action.equals("_action_mode_auto")) {
					mModeSelected = 2;
					auto = true;
					initContent();
				} else if (action.equals("_action_mode_manual")) {
					mModeSelected = 1;
					auto = false;
					initContent();
				}
				if (action.equals("_action_selected_changed")) {

					mGridActions.b();
					initContent();

				}

			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("_action_mode_auto");
		filter.addAction("_action_mode_manual");
		filter.addAction("_action_selected_changed");

		// The receiver is registered on the activity, so onDestroy must unregister it from the
		// same activity.
		getActivity().registerReceiver(mBroadCast, filter);

		return layout;
	}

	@Override
	public void onDestroy() {
		if (mBroadCast != null) {
			getActivity().unregisterReceiver(mBroadCast);
		}
		// mGridActions.b() runs only when c() returns true, and both happen before
		// super.onDestroy.
		if (mGridActions.c()) {
			mGridActions.b();

		}
		super.onDestroy();
	}

	/**
	 * The column count passed to the base adapter comes from R.integer.action_columns.
	 */
	public class ReorderActionsAdapter extends b {

		private LayoutInflater mLayoutInflater;

		ViewHolder holder;

		RWTheme mWidgetTheme;

		public ReorderActionsAdapter(Context context, ArrayList objects, RWTheme theme) {
			super(context, objects, ReorderActionsFragment.this.getResources().getInteger(R.integer.action_columns));

			mLayoutInflater = LayoutInflater.from(context);
			mWidgetTheme = theme;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row gets its ViewHolder stored as a tag by the ViewHolder constructor, and a
			// recycled row reads it back. The holder field always holds the last holder used.
			if (convertView == null) {
				View mView = mLayoutInflater.inflate(R.layout.item_reorder_action, null);
				holder = new ViewHolder(mView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SettingToggleAction item = (SettingToggleAction) getItem(position);
			holder.bind(item);
			return holder.mViews;
		}

		class ViewHolder {
			View mViews;
			ImageView mImgAction;
			TextView mTxtNameAction;

			public ViewHolder(View mView) {
				mViews = mView;
				mImgAction = (ImageView) mViews.findViewById(R.id.imgActionItemReorder);
				mTxtNameAction = (TextView) mViews.findViewById(R.id.txtNameActionItemReorder);
				mViews.setTag(this);
			}

			public void bind(SettingToggleAction action) {
				// Ids 44 and 45 show their own bitmap with no tint. Other actions use the themed
				// drawable tinted with color_enable_light. The label text always uses that same
				// color.
				int color = getContext().getResources().getColor(R.color.color_enable_light);
				int id = action.getIdAction();
                // shortcut (44) and application (45) actions show their own icon
                if (id == 44 || id == 45) {
                    mImgAction.setImageBitmap(action.getShortcutIcon(getActivity()));
                    mImgAction.setColorFilter(null);
                } else {
                    mImgAction.setImageDrawable(action.getDrawable(getContext(), mWidgetTheme));
                    mImgAction.setColorFilter(color);
                }

				mTxtNameAction.setText(action.getLabel(getContext()));
				mTxtNameAction.setTextColor(color);
			}

		}

	}
}
