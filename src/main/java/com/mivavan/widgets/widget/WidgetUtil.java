package com.mivavan.widgets.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.belrolia.model.SettingToggleAction;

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

    /**
     * Shows a shortcut or application action with its own bitmap, untinted so it keeps its
     * colours; without a bitmap it falls back to the action's resource icon.
     */
    public static void setShortcutIcon(Context context, RemoteViews views, int viewId,
                                       SettingToggleAction action) {
        Bitmap icon = action.getShortcutIcon(context);
        if (icon != null)
            views.setImageViewBitmap(viewId, icon);
        else
            views.setImageViewResource(viewId, action.getIcon(context));
        views.setInt(viewId, "setColorFilter", 0);
    }
}
