/*
 * Caches a list row's icon and label views plus its package name.
 */
package com.mivavan.widgets;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView label;
	String pkName;
}
