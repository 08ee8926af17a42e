/*
 * Lists the basic actions that have a configuration screen and opens that screen when a row is
 * tapped. onCreate keeps only actions whose getConfigureIntent is non-null and hands them to
 * ActionToggleAdapter. The click handler asks the tapped action for its intent again rather than
 * storing it.
 */
package com.mivavan.widgets.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavan.widgets.R;
import com.mivavan.widgets.model.RWTheme;
import com.mivavan.widgets.util.ActionUtil;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;

public class ActionSettingActivity extends BaseActivity {

    private ListView mListView;
    private ActionToggleAdapter mAdapter;
    ArrayList mActions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_settings);
        mListView = (ListView) findViewById(R.id.list);
        ArrayList<SettingToggleAction> basicActions = ActionUtil.getBasicSupportAcion(this);
        mActions = new ArrayList<>();
        // Actions without a configure intent are left out, so every row leads somewhere; if none
        // qualify, the list is simply empty.
        for (SettingToggleAction action : basicActions) {
            if (action.getConfigureIntent(this) != null) {
                mActions.add(action);
            }
        }
        mAdapter = new ActionToggleAdapter(this, this, mActions);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mActions directly, since the adapter is backed by that
                // list. The intent is requested again and skipped if it is now null.
                Intent intent = ((SettingToggleAction) mActions.get(position)).getConfigureIntent(ActionSettingActivity.this);
                if (intent != null)
                    startActivity(intent);
            }
        });
    }

    public class ActionToggleAdapter extends ArrayAdapter {
        final ActionSettingActivity activity;
        RWTheme mTheme;
        ViewHolder holder;
        private LayoutInflater mLayoutInflater;

        public ActionToggleAdapter(ActionSettingActivity activity, Context context, ArrayList objects) {
            super(context, 0, objects);
            this.activity = activity;
            mLayoutInflater = LayoutInflater.from(context);
            // The theme is created once here and reused for every row's drawable.
            mTheme = new RWTheme(context, 1);
        }

        class ViewHolder {
            final ActionToggleAdapter adapter;
            TextView mLabel;
            ImageView mIcon;
            View mView;

            public ViewHolder(ActionToggleAdapter adapter, View convertView) {
                this.adapter = adapter;
                this.mView = convertView;

                this.mIcon = (ImageView) mView.findViewById(R.id.icon);
                this.mLabel = (TextView) mView.findViewById(R.id.label);

                convertView.setTag(this);
            }

            /**
             * The icon and label are both tinted with the disabled color whatever the action's
             * state; unlike the main grid, isActive is never checked here.
             */
            public void bind(SettingToggleAction action) {
                mIcon.setImageDrawable(action.getDrawable(adapter.getContext(), mTheme));
                mLabel.setText(action.getLabel(adapter.getContext()));
                mIcon.setColorFilter(adapter.getContext().getResources().getColor(R.color.color_disable_light));
                mLabel.setTextColor(adapter.getContext().getResources().getColor(R.color.color_disable_light));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_action_setting, null);
                holder = new ViewHolder(this, convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SettingToggleAction action = (SettingToggleAction) getItem(position);
            holder.bind(action);

            return holder.mView;
        }
    }

}
