/*
 * Caches the icon, label and checkbox views of one recent-app row. The constructor stores the
 * holder as the row's tag, which AppAdapter reads back when a row is recycled.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavan.widgets.R;

class AppViewHolder {
    View view;
    ImageView icon;
    TextView label;
    CheckBox check;

    public AppViewHolder(View convertView) {
        view = convertView;

        icon = (ImageView) convertView.findViewById(R.id.icon);
        label = (TextView) convertView.findViewById(R.id.label);
        check = (CheckBox) convertView.findViewById(R.id.check);

        convertView.setTag(this);
    }

}
