package com.mivavan.widgets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belrolia.model.SettingToggleAction;
import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.ApplicationItem;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.widget.RWActionWidget4x1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChooseCustomActionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    private int place4x1() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, RWActionWidget4x1.class);
        shadowOf(manager).addBoundWidget(7, info);
        return 7;
    }

    private ChooseCustomActionActivity start(Intent intent) {
        ChooseCustomActionActivity activity = Robolectric.buildActivity(ChooseCustomActionActivity.class,
                intent.setClass(app, ChooseCustomActionActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ArrayList<Integer> storedIds(int parent) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Object row : DbHelper.getInstance(app).getAllActionByParent(parent)) {
            ids.add(((ActionInfor) row).getIdAction());
        }
        return ids;
    }

    @Test
    public void configuringA4x1StoresItAndItsSlotRunsTheChosenAction() {
        int id = place4x1();
        ChooseCustomActionActivity activity = start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertEquals(41, DbHelper.getInstance(app).getComponentInforById(id).getTypeWidget());

        // choose auto sync and Wi-Fi in the actions dialog
        activity.findViewById(R.id.btnAddActionsChoose).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        ArrayList basic = ActionUtil.getBasicSupportAcion(app);
        for (int i = 0; i < basic.size(); i++) {
            int action = ((SettingToggleAction) basic.get(i)).getIdAction();
            if (action == 1 || action == 7) {
                list.performItemClick(null, i, i);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnSaveChoose).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals("[7, 1]", storedIds(id).toString());
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.linearAction2Widget41).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.linearAction3Widget41).getVisibility());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean before = wifi.isWifiEnabled();
        widget.findViewById(R.id.linearAction2Widget41).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, wifi.isWifiEnabled());
        assertEquals(0, DbHelper.getInstance(app).getCountByIdAction(1));
    }

    @Test
    public void notificationWithThreeActionsIsRefused() {
        Robolectric.buildActivity(ActionActivity.class).setup();
        DbHelper db = DbHelper.getInstance(app);
        db.deleteActionInformation(-99);
        db.insertActionInfoItemSelected(ActionUtil.getFromArraySetting(
                ActionUtil.getFromStringActions(app, "7,1,9"), -99));

        ChooseCustomActionActivity activity = start(new Intent().putExtra("_key_from", 333)
                .putExtra("_key_action_mode", 2));
        activity.findViewById(R.id.btnSaveChoose).performClick();

        assertEquals(app.getResources().getQuantityString(R.plurals.error_msg_number_action, 5, 5),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("[7, 1, 9]", storedIds(-99).toString());
    }

    @Test
    public void draggingInTheMainGridReordersActionActivity() {
        ActionActivity main = Robolectric.buildActivity(ActionActivity.class).setup().get();
        GridView mainGrid = (GridView) main.findViewById(R.id.gridTogglesMainAction);
        Object first = mainGrid.getAdapter().getItem(0);
        Object second = mainGrid.getAdapter().getItem(1);

        ChooseCustomActionActivity activity = start(new Intent().putExtra("_key_from", 444)
                .putExtra("_key_action_mode", 2).putExtra("_key_widget_id", -98));
        SystemClock.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.gridFragmentReorderActions);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        View target = grid.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                target.getLeft() + target.getWidth() / 2, target.getTop() + target.getHeight() / 2, 0));
        activity.findViewById(R.id.btnSaveChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(((SettingToggleAction) second).getIdAction(),
                ((SettingToggleAction) mainGrid.getAdapter().getItem(0)).getIdAction());
        assertEquals(((SettingToggleAction) first).getIdAction(),
                ((SettingToggleAction) mainGrid.getAdapter().getItem(1)).getIdAction());
    }

    @Test
    public void shortcutAndAppAddedToAWidgetAppearOnIt() {
        int id = place4x1();
        start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        DbHelper.getInstance(app).insertActionInformation(wifiRow(id));
        ChooseCustomActionActivity activity = start(new Intent().putExtra("_key_from", 222)
                .putExtra("_key_action_mode", 2).putExtra("_key_widget_id", id));

        activity.findViewById(R.id.btnAddShortcutChoose).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, picker.getIntExtra("list_size", -1));
        ShortcutsListActivity shortcuts = Robolectric.buildActivity(ShortcutsListActivity.class, picker)
                .setup().get();
        Intent result = new Intent()
                .putExtra("android.intent.extra.shortcut.NAME", "Call home")
                .putExtra("android.intent.extra.shortcut.ICON", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .putExtra("android.intent.extra.shortcut.INTENT", new Intent(Intent.ACTION_DIAL));
        shadowOf(shortcuts).callOnActivityResult(101, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnAddAppChoose).performClick();
        picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, picker.getIntExtra("list_size", -1));
        ApplicationListActivity apps = Robolectric.buildActivity(ApplicationListActivity.class, picker)
                .setup().get();
        ApplicationItem item = new ApplicationItem();
        item.setAppName("Widgets");
        item.setAppId(app.getPackageName());
        ListView list = new ListView(app);
        list.setAdapter(new ArrayAdapter<ApplicationItem>(app, 0, new ApplicationItem[]{item}));
        apps.onItemClick(list, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnSaveChoose).performClick();
        assertEquals("[1, 44, 45]", storedIds(id).toString());
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.linearAction4Widget41).getVisibility());
        assertTrue(((ImageView) widget.findViewById(R.id.imgWidgetToggleAction2)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) widget.findViewById(R.id.imgWidgetToggleAction3)).getDrawable() instanceof BitmapDrawable);
    }

    private static ActionInfor wifiRow(int parent) {
        ActionInfor row = new ActionInfor();
        row.setIdAction(1);
        row.setParent(parent);
        return row;
    }
}
