/*
 * Builds a welcome card with the fixed priority 2 that stays visible until its ok button stores
 * key_show_welcome as false; resetVisibility removes that key so the true default shows it again.
 */
package com.mivavan.widgets.ui.card;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;

/**
 * Top priority card as welcome guide information
 */
public class WelcomeCard extends CardInfo {
    public WelcomeCard(Context context) {
        super(context);
    }

    @Override
    public int getPriority() {
        // Same value RwhCard returns while it still needs attention.
        return 2;
    }

    @Override
    public CardView getView() {
        if (card == null) {
            card = (CardView) LayoutInflater.from(context).inflate(R.layout.card_welcome, null);
            card.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the current view first, then persists the choice so isVisible returns
                    // false from now on.
                    hide();
                    PrefUtils.setBoolean(context, R.string.key_show_welcome, false);
                }
            });
        }
        return card;
    }

    @Override
    public boolean isVisible() {
        return PrefUtils.getBoolean(context, R.string.key_show_welcome, true);
    }

    @Override
    public void resetVisibility() {
        PrefUtils.clearPref(context, R.string.key_show_welcome);
    }
}
