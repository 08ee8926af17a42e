/*
 * Orders shortcut items by label, ignoring case; for example "camera", "Browser", "alarm" sort to
 * "alarm", "Browser", "camera".
 */
package com.mivavan.widgets;

import com.mivavan.widgets.model.ShortcutItem;

import java.util.Comparator;

class ShortcutComaparator implements Comparator<ShortcutItem> {
    final ShortcutsListActivity activity;
    ShortcutComaparator(ShortcutsListActivity activity){
        this.activity = activity;
    }
	public int compare(ShortcutItem first, ShortcutItem second) {
		return first.getmShortcutLabel().compareToIgnoreCase(second.getmShortcutLabel());
	}
}
