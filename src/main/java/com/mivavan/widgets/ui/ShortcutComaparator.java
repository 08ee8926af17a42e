/*
 * Orders ShortcutItems by label, ignoring case. LoadShortcuts uses it to sort the list before
 * display.
 */
package com.mivavan.widgets.ui;

import com.mivavan.widgets.model.ShortcutItem;

import java.util.Comparator;

/**
 * Comparator to compare label of two shortcuts
 * @see ShortcutItem
 *
 */
class ShortcutComaparator implements Comparator<ShortcutItem>{


    final ShortcutsListActivity activity;

    ShortcutComaparator(ShortcutsListActivity activity) {
	this.activity = activity;
    }
    @Override
    public int compare(ShortcutItem lhs, ShortcutItem rhs) {
	return lhs.getmShortcutLabel().compareToIgnoreCase(rhs.getmShortcutLabel());

    }

}
