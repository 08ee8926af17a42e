/*
 * Builds a card whose settings view opens ChooseCustomActionActivity; the layout is inflated once,
 * cached in card, and the priority stays at the base value 1.
 */
package com.mivavan.widgets.ui.card;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;

import com.mivavan.widgets.R;
import com.mivavan.widgets.ui.ChooseCustomActionActivity;

public class MainScreenCard extends CardInfo {
    public MainScreenCard(Context context) {
        super(context);
    }

    @Override
    public CardView getView() {
        if (card == null) {
            card = (CardView) LayoutInflater.from(context).inflate(R.layout.card_main, null);
            card.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends fixed extras _key_from 444, _key_action_mode 2 and _key_widget_id -98;
                    // NotificationCard launches the same activity with _key_from 333 and no widget
                    // id.
                    context.startActivity(new Intent(context.getApplicationContext(), ChooseCustomActionActivity.class)
                            .putExtra("_key_from", 444)
                            .putExtra("_key_action_mode", 2)
                            .putExtra("_key_widget_id", -98));
                }
            });
        }
        return card;
    }
}
