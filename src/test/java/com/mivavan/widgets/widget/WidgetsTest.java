/*
 * Drives the small action widgets end to end: place binds a widget id in the shadow
 * AppWidgetManager and stores its component row through DbHelper, WidgetUtil.updateAllWidget
 * renders both widgets, and click presses a rendered view and drains the main looper. Clicks and
 * tint reads use the views getViewFor returns, so every place and the update must come first.
 */
package com.mivavan.widgets.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;

import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.util.ActionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    /**
     * Binding the provider and inserting the row under the same id lets later lookups by widget
     * id, such as getComponentInforById, find this widget. Theme, mode and component type are
     * fixed at 1 for every widget.
     */
    private void place(int id, Class<?> provider, int type, String actions) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(manager).addBoundWidget(id, info);
        RWComponentInfor component = new RWComponentInfor();
        component.setId(id);
        component.setTheme(1);
        component.setModeSelected(1);
        component.setTypeWidget(type);
        component.setComponentType(1);
        DbHelper.getInstance(app).insertComponent(component,
                ActionUtil.getFromArraySetting(ActionUtil.getFromStringActions(app, actions), id));
    }

    private void click(int widget, int view) {
        shadowOf(manager).getViewFor(widget).findViewById(view).performClick();
        // Idling runs whatever the click queued on the main looper, such as a broadcast, before
        // the caller checks any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 1x1 icon's tint: the default theme's colour for an action that is on, another for off. */
    private ColorFilter iconTint(int widget) {
        return ((ImageView) shadowOf(manager).getViewFor(widget).findViewById(R.id.imgWidgetToggleAction1x1)).getColorFilter();
    }

    /**
     * assertEquals compares this with the icon's filter, so both the colour and the SRC_ATOP mode
     * must match.
     */
    private ColorFilter stateColour(boolean on) {
        return new PorterDuffColorFilter(app.getColor(on ? R.color.color_filter_enable_dark
                : R.color.color_filter_disable_dark), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void smallWidgetsRunTheirActionsAndDeletingRemovesTheirRows() {
        place(3, RWActionWidget1x1.class, 11, "1");
        place(4, RWActionWidget2x1.class, 21, "1,7");
        WidgetUtil.updateAllWidget(app);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The starting Wi-Fi state is read rather than assumed, so the checks hold whichever way
        // it starts; the click must invert it.
        boolean before = wifi.isWifiEnabled();
        assertEquals(stateColour(before), iconTint(3));
        click(3, R.id.linearActionWidget11);
        assertEquals(!before, wifi.isWifiEnabled());
        assertEquals(stateColour(!before), iconTint(3));
        boolean sync = ContentResolver.getMasterSyncAutomatically();
        click(4, R.id.linearAction2Widget21);
        assertEquals(!sync, ContentResolver.getMasterSyncAutomatically());

        // The explicit class sends the delete only to the 1x1 provider, for widget 3; idling
        // delivers it before the row checks.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(app, RWActionWidget1x1.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DbHelper.getInstance(app).getComponentInforById(3));
        // Widget 4's row must survive untouched, still with widget type 21.
        assertEquals(21, DbHelper.getInstance(app).getComponentInforById(4).getTypeWidget());
    }
}
