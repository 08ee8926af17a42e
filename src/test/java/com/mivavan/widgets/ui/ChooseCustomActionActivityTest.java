/*
 * Exercises ChooseCustomActionActivity, which picks actions, shortcuts and apps and saves them for
 * a widget, for the notification or for ActionActivity's grid. Each test places a widget through
 * the shadow AppWidgetManager, starts the chooser through start() and drives its buttons, dialogs
 * and pickers. It then checks where the save lands: the rows DbHelper holds under the parent id,
 * the views the shadow manager renders, and what a click on a rendered view does. Pending work is
 * flushed by idling the main looper, and in the pickers by bounded sleep-and-idle loops.
 */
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
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belrolia.model.SettingToggleAction;
import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.ApplicationItem;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.widget.RWActionWidget1x1;
import com.mivavan.widgets.widget.RWActionWidget4x1;
import com.mivavan.widgets.widget.WidgetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChooseCustomActionActivityTest {
    /**
     * Both fields are read once per test instance, and every helper below works against this
     * application and its widget manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    /**
     * Always binds under widget id 7, so a test using place can hold only one placed widget. The
     * provider class decides which layout and stored type the chooser sees.
     */
    private int place(Class<?> provider) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(manager).addBoundWidget(7, info);
        return 7;
    }

    /**
     * Sets the component on the given intent, so callers pass only an action and extras. The
     * activity then goes through full setup.
     */
    private ChooseCustomActionActivity start(Intent intent) {
        ChooseCustomActionActivity activity = Robolectric.buildActivity(ChooseCustomActionActivity.class,
                intent.setClass(app, ChooseCustomActionActivity.class)).setup().get();
        // Draining the main looper lets work posted during creation and resume finish before a
        // test touches views or the database.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns action ids under a parent in the order DbHelper returns them. Tests compare the
     * list's toString, e.g. "[7, 1]".
     */
    private ArrayList<Integer> storedIds(int parent) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (Object row : DbHelper.getInstance(app).getAllActionByParent(parent)) {
            ids.add(((ActionInfor) row).getIdAction());
        }
        return ids;
    }

    @Test
    public void configuringA4x1StoresItAndItsSlotRunsTheChosenAction() {
        int id = place(RWActionWidget4x1.class);
        ChooseCustomActionActivity activity = start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Starting with the configure action already stores the component for id 7, with type 41
        // taken from the 4x1 provider, before any save.
        assertEquals(41, DbHelper.getInstance(app).getComponentInforById(id).getTypeWidget());

        // choose auto sync and Wi-Fi in the actions dialog
        activity.findViewById(R.id.btnAddActionsChoose).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // The dialog's rows follow getBasicSupportAcion's order, so positions are found by action
        // id rather than hard-coded.
        ArrayList basic = ActionUtil.getBasicSupportAcion(app);
        for (int i = 0; i < basic.size(); i++) {
            int action = ((SettingToggleAction) basic.get(i)).getIdAction();
            // Ids 1 and 7 are checked, whatever their positions in the list.
            if (action == 1 || action == 7) {
                list.performItemClick(null, i, i);
            }
        }
        // Confirming and then idling lets the dialog's choice reach the chooser before the save
        // button is pressed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnSaveChoose).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // With two stored actions the 4x1 layout must show slot 2 and hide slot 3. The stored
        // order [7, 1] puts Wi-Fi in slot 2, which the click below relies on.
        assertEquals("[7, 1]", storedIds(id).toString());
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.linearAction2Widget41).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.linearAction3Widget41).getVisibility());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean before = wifi.isWifiEnabled();
        // The click on the rendered slot fires its pending intent, and idling delivers it so Wi-Fi
        // flips.
        widget.findViewById(R.id.linearAction2Widget41).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, wifi.isWifiEnabled());
        assertEquals(0, DbHelper.getInstance(app).getCountByIdAction(1));
    }

    @Test
    public void notificationWithThreeActionsIsRefused() {
        // ActionActivity is set up first, so its start-up work has run before the rows under
        // parent -99 are replaced.
        Robolectric.buildActivity(ActionActivity.class).setup();
        DbHelper db = DbHelper.getInstance(app);
        // Deleting first and then inserting leaves parent -99 holding exactly 7, 1 and 9, in the
        // order of the comma-separated string.
        db.deleteActionInformation(-99);
        db.insertActionInfoItemSelected(ActionUtil.getFromArraySetting(
                ActionUtil.getFromStringActions(app, "7,1,9"), -99));

        // For "_key_from" 333 with action mode 2, the save must be refused: a toast appears, the
        // activity stays open and the rows stay as seeded.
        ChooseCustomActionActivity activity = start(new Intent().putExtra("_key_from", 333)
                .putExtra("_key_action_mode", 2));
        activity.findViewById(R.id.btnSaveChoose).performClick();

        // The expected text is the plural resource with 5 used both as the quantity and as the
        // format argument.
        assertEquals(app.getResources().getQuantityString(R.plurals.error_msg_number_action, 5, 5),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The refused save must not rewrite the seeded rows, so their order is checked too.
        assertEquals("[7, 1, 9]", storedIds(-99).toString());
    }

    @Test
    public void draggingInTheMainGridReordersActionActivity() {
        ActionActivity main = Robolectric.buildActivity(ActionActivity.class).setup().get();
        GridView mainGrid = (GridView) main.findViewById(R.id.gridTogglesMainAction);
        Object first = mainGrid.getAdapter().getItem(0);
        Object second = mainGrid.getAdapter().getItem(1);

        // With from value 444 and widget id -98, the save is expected to reorder the
        // ActionActivity built above, which is still alive.
        ChooseCustomActionActivity activity = start(new Intent().putExtra("_key_from", 444)
                .putExtra("_key_action_mode", 2).putExtra("_key_widget_id", -98));
        // Sleeping advances the paused clock by 200 ms, so delayed posts run on the next idle and
        // the reorder grid has its children laid out before getChildAt.
        SystemClock.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.gridFragmentReorderActions);
        // A long click on child 0 starts the drag, and a single ACTION_MOVE to the centre of child
        // 1 is enough to swap them. No ACTION_UP is sent.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        View target = grid.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        grid.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                target.getLeft() + target.getWidth() / 2, target.getTop() + target.getHeight() / 2, 0));
        activity.findViewById(R.id.btnSaveChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the save, the first two items of the main grid are swapped: for example [A, B,
        // ...] becomes [B, A, ...].
        assertEquals(((SettingToggleAction) second).getIdAction(),
                ((SettingToggleAction) mainGrid.getAdapter().getItem(0)).getIdAction());
        assertEquals(((SettingToggleAction) first).getIdAction(),
                ((SettingToggleAction) mainGrid.getAdapter().getItem(1)).getIdAction());
    }

    @Test
    public void shortcutAddedToAWidgetAppearsOnItWithItsIcon() {
        // The widget starts out holding Wi-Fi alone, so the picker sees one existing action.
        int id = placeWithWifi(RWActionWidget4x1.class);
        ChooseCustomActionActivity activity = start(new Intent().putExtra("_key_from", 222)
                .putExtra("_key_action_mode", 2).putExtra("_key_widget_id", id));

        activity.findViewById(R.id.btnAddShortcutChoose).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The shortcut picker is told how many actions the widget already has; here the single
        // Wi-Fi row gives 1.
        assertEquals(1, picker.getIntExtra("list_size", -1));
        ShortcutsListActivity shortcuts = Robolectric.buildActivity(ShortcutsListActivity.class, picker)
                .setup().get();
        // The result carries the legacy shortcut extras: a name, a 7x5 bitmap icon and a dial
        // intent.
        Intent result = new Intent()
                .putExtra("android.intent.extra.shortcut.NAME", "Call home")
                .putExtra("android.intent.extra.shortcut.ICON", Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888))
                .putExtra("android.intent.extra.shortcut.INTENT", new Intent(Intent.ACTION_DIAL));
        // Request code 101 is delivered straight to the picker's result handler, and idling passes
        // the chosen shortcut back to the chooser.
        shadowOf(shortcuts).callOnActivityResult(101, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnSaveChoose).performClick();
        // The shortcut is stored as action id 44 after Wi-Fi, so the 4x1 widget shows two slots.
        assertEquals("[1, 44]", storedIds(id).toString());
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals(View.GONE, widget.findViewById(R.id.linearAction3Widget41).getVisibility());
        // Slot 2 must show the shortcut's own bitmap, recognised by its 7x5 size.
        Bitmap icon = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.imgWidgetToggleAction2)).getDrawable()).getBitmap();
        assertEquals(7, icon.getWidth());
        assertEquals(5, icon.getHeight());
    }

    @Test
    public void shortcutWithoutItsOwnIconTakesItsActivitysAdaptiveIcon() {
        // The target activity gets an adaptive icon, and the shortcut result below carries no
        // icon, so the saved shortcut must take the activity's icon.
        ComponentName target = new ComponentName("org.example.notes", "org.example.notes.NewNote");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(target);
        BitmapDrawable layer = new BitmapDrawable(app.getResources(), Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888));
        AdaptiveIconDrawable adaptive = new AdaptiveIconDrawable(layer, layer);
        packages.addActivityIcon(target, adaptive);
        int id = placeWithWifi(RWActionWidget4x1.class);
        ChooseCustomActionActivity activity = start(new Intent().putExtra("_key_from", 222)
                .putExtra("_key_action_mode", 2).putExtra("_key_widget_id", id));

        activity.findViewById(R.id.btnAddShortcutChoose).performClick();
        ShortcutsListActivity shortcuts = Robolectric.buildActivity(ShortcutsListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Only a name and an explicit component intent are passed, leaving the icon to be resolved
        // from the package manager.
        shadowOf(shortcuts).callOnActivityResult(101, Activity.RESULT_OK, new Intent()
                .putExtra("android.intent.extra.shortcut.NAME", "New note")
                .putExtra("android.intent.extra.shortcut.INTENT", new Intent().setComponent(target)));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnSaveChoose).performClick();
        assertEquals("[1, 44]", storedIds(id).toString());
        ImageView icon = (ImageView) shadowOf(manager).getViewFor(id).findViewById(R.id.imgWidgetToggleAction2);
        // The widget image must be a bitmap as wide as the adaptive icon's intrinsic width, so the
        // adaptive drawable was drawn into a bitmap of that size.
        assertEquals(adaptive.getIntrinsicWidth(), ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    /** Picks the package in the app picker the chooser starts, once its row shows the app's icon. */
    private void pickApp(ChooseCustomActionActivity chooser, String pkg) throws InterruptedException {
        // The app picker's intent comes from the chooser's button, so the picker gets whatever
        // extras the chooser sends.
        chooser.findViewById(R.id.btnAddAppChoose).performClick();
        ApplicationListActivity picker = Robolectric.buildActivity(ApplicationListActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lvApplication);
        // The app list loads asynchronously. Up to 250 rounds of a 20 ms sleep plus a looper idle,
        // about 5 seconds, wait for the adapter to be set.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        int position = 0;
        // The requested package must be in the list, because the scan has no upper bound.
        while (!pkg.equals(((ApplicationItem) list.getAdapter().getItem(position)).getAppId())) {
            position++;
        }
        // A fresh row view is built for that position so its icon loads the way it would on
        // screen, then the same bounded loop waits for it.
        View row = list.getAdapter().getView(position, null, list);
        ImageView icon = (ImageView) row.findViewById(R.id.lv_icon_shortcut);
        for (int i = 0; i < 250 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The caller installs an adaptive icon, yet the row must end up showing a BitmapDrawable.
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        // The click uses the same row view, and idling hands the picked app back to the chooser.
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appWithAnAdaptiveIconIsPickedShownOnAWidgetAndTheGridAndStarted() throws Exception {
        String pkg = "org.example.maps";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "Maps";
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        BitmapDrawable layer = new BitmapDrawable(app.getResources(), Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888));
        // The unbadged application icon is the adaptive drawable, which is what the widget and
        // grid must show as bitmaps.
        packages.setUnbadgedApplicationIcon(pkg, new AdaptiveIconDrawable(layer, layer));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter on .Main gives the package a launchable activity, which the
        // widget click must start.
        packages.addIntentFilterForActivity(main, launcher);

        // The 1x1 provider is used, so the chosen app fills the single slot.
        int id = place(RWActionWidget1x1.class);
        ChooseCustomActionActivity chooser = start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        pickApp(chooser, pkg);
        chooser.findViewById(R.id.btnSaveChoose).performClick();
        View widget = shadowOf(manager).getViewFor(id);
        assertTrue(((ImageView) widget.findViewById(R.id.imgWidgetToggleAction1x1)).getDrawable() instanceof BitmapDrawable);
        widget.findViewById(R.id.linearActionWidget11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click on the 1x1 widget must start the package's launcher component through the
        // application.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

        // The grid activity stays alive so the second save, from value 444, appends the app to it.
        // The last grid item must carry the label "Maps" and a bitmap icon.
        ActionActivity grid = Robolectric.buildActivity(ActionActivity.class).setup().get();
        chooser = start(new Intent().putExtra("_key_from", 444).putExtra("_key_action_mode", 2));
        pickApp(chooser, pkg);
        chooser.findViewById(R.id.btnSaveChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView actions = (GridView) grid.findViewById(R.id.gridTogglesMainAction);
        int last = actions.getAdapter().getCount() - 1;
        assertEquals("Maps", ((SettingToggleAction) actions.getAdapter().getItem(last)).getLabel(app));
        View item = actions.getAdapter().getView(last, null, actions);
        assertTrue(((ImageView) item.findViewById(R.id.imgActionItemToggleAction)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void leavingAfterARefusedSaveKeepsTheWidgetsActionRunning() {
        // Widget id 7 ends up holding Wi-Fi alone, and updateAllWidget renders it so the later
        // click has a view.
        int id = placeWithWifi(RWActionWidget1x1.class);
        WidgetUtil.updateAllWidget(app);

        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        manage.findViewById(R.id.imgSettingsCardWidget).performClick();
        ActivityController<ChooseCustomActionActivity> controller = Robolectric.buildActivity(
                ChooseCustomActionActivity.class, shadowOf(manage).getNextStartedActivity()).setup();
        ChooseCustomActionActivity activity = controller.get();
        activity.findViewById(R.id.btnAddActionsChoose).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling 100 ms lets the dialog build its list before its checked state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList basic = ActionUtil.getBasicSupportAcion(app);
        for (int i = 0; i < basic.size(); i++) {
            if (((SettingToggleAction) basic.get(i)).getIdAction() == 1) {
                // Wi-Fi must already show as checked, and this click unchecks it, leaving no
                // actions selected.
                assertTrue(dialog.getListView().isItemChecked(i));
                dialog.getListView().performItemClick(null, i, i);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnSaveChoose).performClick();
        // Saving with nothing selected must show the message ActionUtil.getErrorMsgWidget gives
        // for 11.
        assertEquals(ActionUtil.getErrorMsgWidget(11, app), ShadowToast.getTextOfLatestToast());
        // Backing out and destroying the chooser must not write the emptied selection.
        activity.onBackPressed();
        controller.pause().stop().destroy();

        // The stored rows stay [1], and the widget click still toggles Wi-Fi.
        assertEquals("[1]", storedIds(id).toString());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean before = wifi.isWifiEnabled();
        shadowOf(manager).getViewFor(id).findViewById(R.id.linearActionWidget11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, wifi.isWifiEnabled());
    }

    /** A widget placed and configured (its stored component) holding Wi-Fi alone. */
    private int placeWithWifi(Class<?> provider) {
        int id = place(provider);
        start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The Wi-Fi row is inserted after configuration and directly in the database, so a chooser
        // started later reads it as the widget's current action.
        DbHelper.getInstance(app).insertActionInformation(wifiRow(id));
        return id;
    }

    /**
     * Builds a row for action id 1 under the given parent; its position is left at the default.
     */
    private static ActionInfor wifiRow(int parent) {
        ActionInfor row = new ActionInfor();
        row.setIdAction(1);
        row.setParent(parent);
        return row;
    }
}
