/*
 * Tests that root actions send their commands only after the user confirms ActionHelper's dialog,
 * and only while root access is given. Also checks that the purchase card shows both rows when
 * nothing is owned. runRootAction executes an action, builds the activity it started, clicks a
 * dialog button, and then returns the command log.
 */
package com.mivavan.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.c.a.a_2;
import com.mivavan.widgets.actions.RootWidgetActionFactory;
import com.mivavan.widgets.ui.ActionHelper;
import com.mivavan.widgets.ui.ManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** What reaches the stand-ins in stubs/: root shell and billing. */
@RunWith(RobolectricTestRunner.class)
public class RootShellAndBillingTest {

    /** Runs the action the program's way and answers its confirmation; returns the shell's log. */
    private List<String> runRootAction(int id, boolean confirm) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Executing the action only starts ActionHelper, and no command is sent yet.
        new RootWidgetActionFactory().create(id).execute(app, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(ActionHelper.class, intent).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The log must still be empty while the dialog is open.
        assertEquals(0, a_2.commands().size());
        dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the click handler and anything it posts.
        shadowOf(Looper.getMainLooper()).idle();
        // The polling allows up to about 5 s. When nothing is sent, after a cancel or with no
        // access, the loop runs the full time and returns an empty list.
        for (int i = 0; i < 250 && a_2.commands().isEmpty(); i++) {
            Thread.sleep(20);
        }
        return a_2.commands();
    }

    @Test
    public void rootActionsReachTheShellOnlyAfterConfirmationAndWithAccess() throws Exception {
        assertEquals(Arrays.asList("reboot reboot"), runRootAction(33, true));
        // The log accumulates across runs, so it is cleared before each expectation.
        a_2.clearCommands();
        assertEquals(Arrays.asList("reboot -p"), runRootAction(34, true));
        a_2.clearCommands();
        assertEquals(Arrays.asList("reboot recovery"), runRootAction(35, true));
        a_2.clearCommands();
        // Action 32 is checked with contains because its first command holds more than the zygote
        // restart.
        assertTrue(runRootAction(32, true).get(0).contains("setprop ctl.restart zygote"));
        a_2.clearCommands();
        assertEquals(0, runRootAction(33, false).size());

        // With the second flag false, a confirmed reboot must send nothing.
        a_2.setRoot(true, false);
        assertEquals(0, runRootAction(33, true).size());
    }

    @Test
    public void iapCardShowsBothPurchaseRowsWhenNothingIsOwned() {
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        assertEquals(View.VISIBLE, manage.findViewById(R.id.linearCoockies).getVisibility());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.linearCoffee).getVisibility());
    }
}
