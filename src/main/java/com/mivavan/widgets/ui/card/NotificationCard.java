/*
 * Builds a card that controls a notification through an enable switch, a priority spinner, a label
 * checkbox and a settings icon. getView inflates it once, seeds each control from Preferences and
 * Config, and wires listeners that write back to the same stores and call RWNotificaionUtil to
 * refresh the notification. The switch also enables or disables the other three controls, and the
 * priority row is shown only on Jelly Bean or later.
 */
package com.mivavan.widgets.ui.card;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import com.mivavan.widgets.R;
import com.mivavan.widgets.notification.RWNotificaionUtil;
import com.mivavan.widgets.ui.ChooseCustomActionActivity;
import com.mivavan.widgets.util.Config;
import com.mivavan.widgets.util.Preferences;

public class NotificationCard extends CardInfo {
    private LinearLayout llayout_notification;
    Spinner spnPriority;

    public NotificationCard(Context context) {
        super(context);
    }

    /**
     * Shows the priority row only on API 16 (Jelly Bean) or later; it reads llayout_notification,
     * so it must run after that field is assigned.
     */
    private void checkBuildSDK() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            llayout_notification.setVisibility(View.VISIBLE);
        } else {
            llayout_notification.setVisibility(View.GONE);
        }
    }

    @Override
    public CardView getView() {
        if (card == null) {
            card = (CardView) LayoutInflater.from(context).inflate(R.layout.card_notification, null);
            final CheckBox cbShowLabelNotification = (CheckBox) card.findViewById(R.id.cbShowLabelNotification);
            final Switch enableSwitch = (Switch) card.findViewById(R.id.enable);
            final ImageView settingView = (ImageView) card.findViewById(R.id.settings);
            llayout_notification = (LinearLayout) card.findViewById(R.id.llayout_notification_priority);
            spnPriority = (Spinner) card.findViewById(R.id.spinner);
            checkBuildSDK();

            // Spinner positions match the indexes of the notification_priority array, and that
            // index is what Preferences stores.
            String[] resourcePriority = context.getResources().getStringArray(R.array.notification_priority);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, resourcePriority);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnPriority.setAdapter(dataAdapter);
            // Position 0 is the default; a stored non-zero index replaces it and the notification
            // is refreshed at once to match it.
            spnPriority.setSelection(0);
            if (Preferences.getPrioritySelected(context) != 0) {
                spnPriority.setSelection(Preferences.getPrioritySelected(context));
                RWNotificaionUtil.updateNotificationWithConfig(context);
            }

            // Each pick stores its position in Preferences and then refreshes the notification
            // through RWNotificaionUtil.
            spnPriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Preferences.setPrioritySelected(context, position);
                    RWNotificaionUtil.updateNotificationWithConfig(context);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Read once here to seed the controls; later changes go through the switch listener,
            // which writes Config itself.
            final boolean showNotification = Config.getInstance(context).isShowNotification();
            // Set before the switch listener is attached, so seeding does not call
            // updateNotification.
            enableSwitch.setChecked(showNotification);
            // The settings icon, priority spinner and label checkbox start enabled only when the
            // notification is on; the switch listener keeps them in step.
            settingView.setEnabled(showNotification);
            spnPriority.setEnabled(showNotification);
            cbShowLabelNotification.setEnabled(Config.getInstance(context).isShowNotification());
            // Seeded before its listener is attached, so this setChecked neither writes Config nor
            // refreshes the notification.
            cbShowLabelNotification.setChecked(Config.getInstance(context).isShowLabelNotification());

            cbShowLabelNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Config.getInstance(context).setIsShowLabelNotification(isChecked);
                    RWNotificaionUtil.updateNotificationWithConfig(context);
                }
            });

            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps the three dependent controls enabled exactly when the notification is
                    // on, matching the state seeded above, and stores the value before updating
                    // the notification.
                    Config.getInstance(context).setIsShowNotification(isChecked);
                    settingView.setEnabled(isChecked);
                    spnPriority.setEnabled(isChecked);
                    cbShowLabelNotification.setEnabled(isChecked);
                    RWNotificaionUtil.updateNotification(context, isChecked);
                }
            });

            settingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same activity as MainScreenCard's settings, but with _key_from 333 and no
                    // _key_widget_id extra.
                    context.startActivity(new Intent(context.getApplicationContext(), ChooseCustomActionActivity.class)
                            .putExtra("_key_from", 333)
                            .putExtra("_key_action_mode", 2));
                }
            });
        }

        return card;
    }
}
