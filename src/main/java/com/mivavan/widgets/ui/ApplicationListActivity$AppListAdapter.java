package com.mivavan.widgets.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavan.widgets.R;
import com.mivavan.widgets.model.ApplicationItem;

import java.util.ArrayList;

public class ApplicationListActivity$AppListAdapter extends ArrayAdapter<ApplicationItem> {
	final ApplicationListActivity activity;
	private ApplicationListActivity$AppListAdapter$ViewHoler holder;

	public ApplicationListActivity$AppListAdapter(
			ApplicationListActivity activity,
			Context context, ArrayList<ApplicationItem> list) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// default row view.
		super(context, 0, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplicationItem item = getItem(position);
		// Null means no recycled row, so one is inflated and its holder saved as the tag;
		// otherwise the tag holds the holder made when that row was inflated.
		if (convertView == null) {
			convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shortcut_item, parent, false);
			holder = new ApplicationListActivity$AppListAdapter$ViewHoler(this);
			holder.appIcon = (ImageView) convertView.findViewById(R.id.lv_icon_shortcut);
			holder.appName = (TextView) convertView.findViewById(R.id.lv_label_shortcut);
			convertView.setTag(holder);
		} else {
			holder = (ApplicationListActivity$AppListAdapter$ViewHoler) convertView.getTag();
		}
		if (item != null) {
			holder.appId = item.getAppId();
			holder.appName.setText(item.getAppName());
			// A new icon task starts on every bind, including each reuse of a recycled row.
			new ApplicationListActivity$AppListAdapter$GetAppIcon(this, item, holder.appIcon).execute();
		}
		return convertView;
	}

}
