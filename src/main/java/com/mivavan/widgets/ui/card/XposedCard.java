/*
 * Card that reports whether ModConst.isXposedActive() is true and lets the user dismiss it for
 * good or open a help page; whether it shows is kept in the key_show_xposed preference, which
 * defaults to true.
 */
package com.mivavan.widgets.ui.card;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivavan.about.Intents;
import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.ModConst;
import com.mivavan.widgets.R;

public class XposedCard extends CardInfo {
    public XposedCard(final Context context) {
        super(context);
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public CardView getView() {
        // Inflated once; the yes/no status is read at that moment and is not updated by later
        // calls.
        if (card == null) {
            card = (CardView) LayoutInflater.from(context).inflate(R.layout.card_xposed, null);
            // Dismissing hides the card now and stores false so isVisible keeps it hidden later;
            // resetVisibility removes the stored value, which brings back the default of true.
            card.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    PrefUtils.setBoolean(context, R.string.key_show_xposed, false);
                }
            });
            ((TextView) card.findViewById(R.id.idIsXposedValue))
                    .setText(ModConst.isXposedActive() ? R.string.yes : R.string.no);
            card.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intents.openUrl(context, "http://repo.xposed.info/");
                }
            });
        }
        return card;
    }

    @Override
    public boolean isVisible() {
        return PrefUtils.getBoolean(context, R.string.key_show_xposed, true);
    }

    @Override
    public void resetVisibility() {
        PrefUtils.clearPref(context, R.string.key_show_xposed);
    }

}
