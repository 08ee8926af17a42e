/*
 * Tests the ongoing notification with id -99. posted checks its flags, visibility and category,
 * then inflates its custom view so labels can be read. The test changes the label and priority
 * settings, reposts the notification, and finally turns it off and expects it to be gone.
 */
package com.mivavan.widgets.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrolia.model.SettingToggleAction;
import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.RootWidgetActionFactory;
import com.mivavan.widgets.util.Config;
import com.mivavan.widgets.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RWNotificationTest {

    private static View posted(Application app) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(-99);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(Notification.VISIBILITY_PUBLIC, notification.visibility);
        assertEquals(Notification.CATEGORY_SYSTEM, notification.category);
        // A RemoteViews can't be searched directly, so it is inflated into a throwaway parent to
        // get real views.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void firstNotificationShowsItsActionsWithTheLabelAndPrioritySettings() {
        Application app = RuntimeEnvironment.getApplication();
        RWNotificaionUtil.createFirstNotification(app);
        View view = posted(app);
        // The first slot must carry action 7's label and the second slot action 1's, each label
        // taken from the factory.
        SettingToggleAction autoSync = new RootWidgetActionFactory().create(7);
        TextView first = (TextView) view.findViewById(R.id.txtName1RWNotification);
        assertEquals(autoSync.getLabel(app), first.getText().toString());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(new RootWidgetActionFactory().create(1).getLabel(app),
                ((TextView) view.findViewById(R.id.txtName2RWNotification)).getText().toString());

        Config.getInstance(app).setIsShowLabelNotification(false);
        // A priority setting of 3 must come out as PRIORITY_HIGH.
        Preferences.setPrioritySelected(app, 3);
        // Changing Config alone does not repost the notification. This call rebuilds it with the
        // new label and priority settings.
        RWNotificaionUtil.updateNotificationWithConfig(app);
        assertEquals(View.GONE, posted(app).findViewById(R.id.txtName1RWNotification).getVisibility());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(Notification.PRIORITY_HIGH, shadowOf(manager).getNotification(-99).priority);

        Config.getInstance(app).setIsShowNotification(false);
        // With the show setting off, this update must remove notification -99.
        RWNotificaionUtil.updateNotification(app, false);
        assertEquals(null, shadowOf(manager).getNotification(-99));
    }
}
