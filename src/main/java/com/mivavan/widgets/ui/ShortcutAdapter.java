/*
 * Supplies the rows of the shortcut list. Each row is inflated once, and its views are then reused
 * through a ViewHolder stored as the view's tag. Binding a row sets the label at once and starts a
 * GetShortcutIcon task that fills in the icon later.
 */
package com.mivavan.widgets.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavan.widgets.R;
import com.mivavan.widgets.model.ShortcutItem;

import java.util.ArrayList;

public class ShortcutAdapter  extends ArrayAdapter{

	final ShortcutsListActivity activity;
	private ArrayList shortcuts = null;
	public ShortcutAdapter(ShortcutsListActivity activity,Context context, int textViewResourceId,
			ArrayList shortcuts) {
		// The textViewResourceId argument is not used; rows always come from shortcut_item through
		// getView.
		super(context, 0, shortcuts);
		this.activity = activity;
		this. shortcuts= shortcuts;
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row gets a holder. A recycled row reuses the holder already stored in its tag, so
		// findViewById runs once per row view.
		if(convertView==null){
			LayoutInflater inflater= (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.shortcut_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.lv_icon_shortcut);
			holder.label = (TextView)convertView.findViewById(R.id.lv_label_shortcut);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		ShortcutItem si = (ShortcutItem) shortcuts.get(position);
		// A null item leaves a recycled row showing its previous label and icon.
		if(si!=null){
			holder.pkName= si.getPackageName();
			holder.label.setText(si.getmShortcutLabel());
			
			//get icon
			
			new GetShortcutIcon(activity).execute(holder);
			
		}
		
		return convertView;
	}
	

}
