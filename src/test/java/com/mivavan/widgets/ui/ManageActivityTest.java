/*
 * Checks ManageActivity's card list in several situations. On a fresh install it checks which
 * cards appear and in what order. It also covers the helper card's root install path, widget cards
 * built from stored components, hidden cards coming back through the settings screen, and the
 * notification card's switch. A card counts as present only when its view is a visible child of
 * the list. Data is seeded through DbHelper, and refreshes come from a broadcast or from lifecycle
 * steps driven by ActivityController.
 */
package com.mivavan.widgets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import com.belrolia.model.SettingToggleAction;
import com.c.a.a_2;
import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.ui.card.CardInfo;
import com.mivavan.widgets.ui.card.MainScreenCard;
import com.mivavan.widgets.ui.card.NoWidgetCard;
import com.mivavan.widgets.ui.card.NotificationCard;
import com.mivavan.widgets.ui.card.RwhCard;
import com.mivavan.widgets.ui.card.WelcomeCard;
import com.mivavan.widgets.ui.card.WidgetCard;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static ManageActivity start() {
        return Robolectric.buildActivity(ManageActivity.class).setup().get();
    }

    /** The view of the card of that type when it is shown in the list, else null. */
    private static View shown(ManageActivity activity, Class<? extends CardInfo> type) {
        // Matches by type against mCards, so a subclass of the given card type also counts.
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.listCardsManage);
        for (CardInfo card : activity.mCards) {
            // A card held in mCards but detached from this list or not visible yields null.
            if (type.isInstance(card) && card.getView().getParent() == list
                    && card.getView().getVisibility() == View.VISIBLE) {
                return card.getView();
            }
        }
        return null;
    }

    @Test
    public void freshInstallShowsWelcomeMainNotificationAndNoWidgetCardsByPriority() {
        ManageActivity activity = start();
        assertNotNull(shown(activity, WelcomeCard.class));
        assertNotNull(shown(activity, MainScreenCard.class));
        assertNotNull(shown(activity, NotificationCard.class));
        assertNotNull(shown(activity, NoWidgetCard.class));
        assertNull(shown(activity, WidgetCard.class));
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.listCardsManage);
        // Walks the list children in order and maps each back to its card. Priorities must never
        // rise: 30, 20, 20, 10 passes, while 10 followed by 20 fails.
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            for (CardInfo card : activity.mCards) {
                if (card.getView() == list.getChildAt(i)) {
                    assertTrue(card.getPriority() <= last);
                    last = card.getPriority();
                }
            }
        }

        // The options menu is inflated into a RoboMenu by hand, and the settings item is selected
        // directly.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.menuSettingsManage));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(WrapperActivity.class.getName(), settings.getComponent().getClassName());
        // Extra "f" 0 is the same fragment index that open(0) passes in SettingsScreensTest.
        assertEquals(0, settings.getIntExtra("f", -1));
    }

    @Test
    public void helperCardInstallsTheHelperThroughTheRootShellAndShowsAFailure() {
        View card = shown(start(), RwhCard.class);
        card.findViewById(R.id.install).performClick();
        // The first click must record the shell command that copies RWHelper.apk from the files
        // directory into /system/priv-app.
        assertTrue(a_2.commands().contains("cat " + new File(context.getFilesDir(), "RWHelper.apk")
                + " > /system/priv-app/RWHelper/RWHelper.apk"));

        // After a_2.setRoot(true, false), a second install click must end in a dialog that joins
        // the two error strings with a blank line.
        a_2.setRoot(true, false);
        card.findViewById(R.id.install).performClick();
        assertEquals(context.getString(R.string.fail_to_run_root_cmd) + "\n\n" + context.getString(R.string.error_occurred),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private void storeWidget(ArrayList actions) {
        // The component id 7 matches the parent that action() gives every row, so the seeded
        // actions belong to this widget.
        RWComponentInfor widget = new RWComponentInfor();
        widget.setId(7);
        widget.setTheme(1);
        widget.setModeSelected(1);
        widget.setTypeWidget(41);
        widget.setComponentType(1);
        DbHelper.getInstance(context).insertComponent(widget, actions);
    }

    @Test
    public void storedWidgetGetsACardShowingItsActions() {
        ArrayList actions = new ArrayList();
        actions.add(action(1, 0));
        actions.add(action(7, 1));
        storeWidget(actions);

        ManageActivity activity = start();
        assertNull(shown(activity, NoWidgetCard.class));
        View card = shown(activity, WidgetCard.class);
        // The expected icon is resolved the same way the card resolves it and is compared by the
        // resource id the drawable was created from.
        int wifiIcon = ((SettingToggleAction) ActionUtil.getFromArrayActionInfor(context, actions).get(0)).getIcon(context);
        ImageView first = (ImageView) card.findViewById(R.id.imgToggleAction1CardWidget);
        assertEquals(wifiIcon, shadowOf(first.getDrawable()).getCreatedFromResId());
        // Two actions show slot 2 and hide slot 3.
        assertEquals(View.VISIBLE, card.findViewById(R.id.linearAction2CardWidget).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.linearAction3CardWidget).getVisibility());

        // A third row at position 2 and the "_action_selected_changed" broadcast must reveal slot
        // 3 on the same card view, without recreating the activity.
        DbHelper.getInstance(context).insertActionInformation(action(4, 2));
        context.sendBroadcast(new Intent("_action_selected_changed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.linearAction3CardWidget).getVisibility());
    }

    private static ActionInfor action(int id, int position) {
        ActionInfor action = new ActionInfor();
        action.setIdAction(id);
        action.setParent(7);
        action.setPosition(position);
        return action;
    }

    @Test
    public void cardsShownAgainAndWidgetsPlacedMeanwhileAppearWhenTheScreenResumes() {
        ActivityController<ManageActivity> controller = Robolectric.buildActivity(ManageActivity.class).setup();
        ManageActivity activity = controller.get();
        // Dismissing the welcome card removes it from the list at once.
        shown(activity, WelcomeCard.class).findViewById(R.id.ok).performClick();
        assertNull(shown(activity, WelcomeCard.class));
        // Stopping the activity lets the settings screen act while the card list is off screen.
        controller.pause().stop();

        WrapperActivity settings = Robolectric.buildActivity(WrapperActivity.class,
                WrapperActivity.getIntent(context, 0, 0)).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content);
        Preference showHidden = fragment.findPreference(context.getString(R.string.key_show_hidden_cards));
        // Showing hidden cards and storing a widget both happen while the activity is stopped, so
        // they must be picked up on restart and resume.
        showHidden.getOnPreferenceClickListener().onPreferenceClick(showHidden);
        storeWidget(new ArrayList());

        // After resuming, the welcome card is back and the stored widget replaces the no-widget
        // card.
        controller.restart().resume();
        assertNotNull(shown(activity, WelcomeCard.class));
        assertNotNull(shown(activity, WidgetCard.class));
        assertNull(shown(activity, NoWidgetCard.class));
    }

    @Test
    public void notificationSwitchRemovesAndRestoresTheOngoingNotification() {
        // The switch starts checked.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Switch enable = (Switch) shown(start(), NotificationCard.class).findViewById(R.id.enable);
        assertTrue(enable.isChecked());

        // Unchecking it must cancel notification -99 and save the show-notification setting as
        // false.
        enable.setChecked(false);
        assertNull(shadowOf(manager).getNotification(-99));
        assertFalse(Config.getInstance(context).isShowNotification());

        // Checking it again must post notification -99 again with the ongoing flag set.
        enable.setChecked(true);
        Notification notification = shadowOf(manager).getNotification(-99);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
