package com.mivavan.widgets.actions.clearrecentapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.mivavan.widgets.R;

import java.util.ArrayList;

/**
 * Resource id 0 is passed because getView inflates its own layout.
 */
class AppAdapter extends ArrayAdapter {

    public AppAdapter(Context context, ArrayList many) {
        super(context, 0, many);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder = null;
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_recent_app, parent, false);
            holder = new AppViewHolder(convertView);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        // Get the data item for this position
        App app = (App) getItem(position);

        // The check state is read from preferences on every bind, not from app.isSelected.
        holder.check.setChecked(PrefValue.isExcluded(getContext(), app.ainfo.packageName));
        holder.label.setText(app.label);
        // Clearing the icon keeps a recycled row from showing another app's icon.
        if (app.icon == null) {
            holder.icon.setImageDrawable(null);
        } else {
            holder.icon.setImageDrawable(app.icon);
        }


        // Return the completed view to render on screen
        return holder.view;
    }
}
