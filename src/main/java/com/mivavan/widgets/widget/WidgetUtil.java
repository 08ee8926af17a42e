package com.mivavan.widgets.widget;

import android.content.Context;

public class WidgetUtil
{
    /**
     * Update all widgets of every size
     */
    public static void updateAllWidget(Context context) {
        // One try covers all three sizes, so a throw in 4x1 skips 1x1 and 2x1; the error is only
        // printed.
        try {
            RWActionWidget4x1.updateWidget4x1Infor(context);
            RWActionWidget1x1.updateWidget1x1Infor(context);
            RWActionWidget2x1.updateWidget2x1Infor(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
