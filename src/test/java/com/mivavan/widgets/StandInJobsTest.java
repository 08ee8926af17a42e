package com.mivavan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.belrolia.model.SettingToggleAction;
import com.c.a.a_2;
import com.mivavan.widgets.actions.RootWidgetActionFactory;
import com.mivavan.widgets.actions.ShortcutAction;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.ui.ActionActivity;
import com.mivavan.widgets.ui.ActionHelper;
import com.mivavan.widgets.ui.ChooseCustomActionActivity;
import com.mivavan.widgets.ui.ManageActivity;
import com.mivavan.widgets.ui.ReorderActionsFragment;
import com.mivavan.widgets.ui.ShortcutsListActivity;
import com.mivavan.widgets.util.ActionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs that reach the stand-ins in stubs/: root shell, icon store, billing, drag grid. */
@RunWith(RobolectricTestRunner.class)
public class StandInJobsTest {

    /** Runs the action the program's way and answers its confirmation; returns the shell's log. */
    private List<String> runRootAction(int id, boolean confirm) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new RootWidgetActionFactory().create(id).execute(app, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(ActionHelper.class, intent).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, a_2.commands().size());
        dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && a_2.commands().isEmpty(); i++) {
            Thread.sleep(20);
        }
        return a_2.commands();
    }

    @Test
    public void rootActionsReachTheShellOnlyAfterConfirmationAndWithAccess() throws Exception {
        assertEquals(Arrays.asList("reboot reboot"), runRootAction(33, true));
        a_2.clearCommands();
        assertEquals(Arrays.asList("reboot -p"), runRootAction(34, true));
        a_2.clearCommands();
        assertEquals(Arrays.asList("reboot recovery"), runRootAction(35, true));
        a_2.clearCommands();
        assertTrue(runRootAction(32, true).get(0).contains("setprop ctl.restart zygote"));
        a_2.clearCommands();
        assertEquals(0, runRootAction(33, false).size());

        a_2.setRoot(true, false);
        assertEquals(0, runRootAction(33, true).size());
    }

    @Test
    public void iconSavedByShortcutPickerComesBackForTheWidget() {
        ShortcutsListActivity picker = Robolectric.buildActivity(ShortcutsListActivity.class).setup().get();
        Intent request = new Intent("android.intent.action.CREATE_SHORTCUT");
        picker.startActivityForResult(request, 101);
        Bitmap icon = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        Intent data = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call home")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, icon)
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL));
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, data);

        ArrayList actions = ActionUtil.getFromArrayActionInfor(picker,
                DbHelper.getInstance(picker).getAllActionByParent(0));
        ShortcutAction shortcut = (ShortcutAction) actions.get(0);
        assertEquals("Call home", shortcut.getLabel(picker));
        Bitmap back = shortcut.getShortcutIcon(picker);
        assertEquals(7, back.getWidth());
        assertEquals(5, back.getHeight());
    }

    @Test
    public void iapCardShowsBothPurchaseRowsWhenNothingIsOwned() {
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        assertEquals(View.VISIBLE, manage.findViewById(R.id.linearCoockies).getVisibility());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.linearCoffee).getVisibility());
    }

    @Test
    public void dragInEditModeChangesTheOrder() {
        Robolectric.buildActivity(ActionActivity.class).setup();
        ChooseCustomActionActivity choose = Robolectric.buildActivity(ChooseCustomActionActivity.class,
                new Intent().putExtra("_key_from", 444)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ReorderActionsFragment fragment = (ReorderActionsFragment) choose.getSupportFragmentManager()
                .findFragmentById(R.id.frameReorderChoose);
        List before = fragment.getOrderArray();
        GridView grid = (GridView) choose.findViewById(R.id.gridFragmentReorderActions);
        View from = grid.getChildAt(0);
        View to = grid.getChildAt(2);

        touch(grid, MotionEvent.ACTION_DOWN, from);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_MOVE, to);
        touch(grid, MotionEvent.ACTION_UP, to);

        List after = fragment.getOrderArray();
        assertEquals(((SettingToggleAction) before.get(0)).getIdAction(),
                ((SettingToggleAction) after.get(2)).getIdAction());
        assertEquals(((SettingToggleAction) before.get(1)).getIdAction(),
                ((SettingToggleAction) after.get(0)).getIdAction());
    }

    private static void touch(View grid, int action, View at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }
}
