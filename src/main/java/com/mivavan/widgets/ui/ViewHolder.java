package com.mivavan.widgets.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * view holder include icon and label
 *
 */
class ViewHolder {
    /**
     * Views of one list row, plus the package whose icon belongs in that row.
     */
    ImageView icon;
    TextView label;
    String pkName;
}
