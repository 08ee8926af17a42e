/*
 * Shows a static card from card_no_widget with no listeners, inflated once on the first getView
 * call, with the base priority and visibility.
 */
package com.mivavan.widgets.ui.card;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;

import com.mivavan.widgets.R;

public class NoWidgetCard extends CardInfo {
    public NoWidgetCard(Context context) {
        super(context);
    }

    @Override
    public CardView getView() {
        if (card == null) card = (CardView) LayoutInflater.from(context).inflate(R.layout.card_no_widget, null);
        return card;
    }
}
