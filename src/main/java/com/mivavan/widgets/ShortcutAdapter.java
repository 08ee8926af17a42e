/*
 * Binds the sorted shortcut-creator list to list rows. Each row gets a ViewHolder tagged on its
 * view, so recycled views skip the inflate and the view lookups. Every bind sets the label and
 * package name at once and starts a GetShortcutIcon task that fills in the icon later.
 */
package com.mivavan.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavan.widgets.model.ShortcutItem;

import java.util.ArrayList;

public class ShortcutAdapter extends ArrayAdapter {

    private ArrayList shortcuts = null;
    final ShortcutsListActivity activity;

    public ShortcutAdapter(ShortcutsListActivity activity, Context context, int resource,
                           ArrayList shortcuts) {
        // Rows are inflated in getView, so the layout id passed to the constructor is not handed
        // on here.
        super(context, 0, shortcuts);
        this.activity = activity;
        this.shortcuts = shortcuts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortcutItem mCurrent = (ShortcutItem) shortcuts.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.shortcut_item, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.lv_icon_shortcut);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.lv_label_shortcut);
            convertView.setTag(viewHolder);

        } else {
            // A recycled view already carries the holder it was tagged with in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mCurrent != null) {
            viewHolder.pkName = mCurrent.getPackageName();
            viewHolder.label.setText(mCurrent.getmShortcutLabel());
            // A new task runs on each bind, including each time a recycled row is bound again.
            new GetShortcutIcon(activity).execute(viewHolder);
        }
        return convertView;

    }
}
