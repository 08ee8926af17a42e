/*
 * Reads and writes the selected priority, an int kept in the private _pref_action_widget
 * preferences file that reads as 0 until it is set.
 */
package com.mivavan.widgets.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	/**
	 * Get Setting App
	 */
	private static SharedPreferences getSettings(Context context) {
		return context.getSharedPreferences("_pref_action_widget",
				Context.MODE_PRIVATE);
	}

	public static int getPrioritySelected(Context context) {
		return getSettings(context).getInt("_priority_selected",
				0);

	}

	public static void setPrioritySelected(Context context,
			int priorityselected) {
		SharedPreferences.Editor edit = getSettings(context).edit();
		edit.putInt("_priority_selected", priorityselected);
		// commit writes synchronously, and its success result is ignored.
		edit.commit();
	}
}
