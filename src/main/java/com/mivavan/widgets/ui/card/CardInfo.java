/*
 * Base for cards that lazily build and cache one CardView in card; subclasses override
 * getPriority, isVisible and resetVisibility as needed.
 */
package com.mivavan.widgets.ui.card;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class CardInfo {
    protected CardView card = null;
    protected Context context;

    public CardInfo(Context context) {
        this.context = context;
    }

    public int getPriority() {
        return 1;
    }

    public abstract CardView getView();

    public void refreshView() {
    }

    /**
     * Does nothing until getView has inflated card.
     */
    public void hide() {
        if (card != null)
            card.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return true;
    }

    public void resetVisibility() {
    }
}
