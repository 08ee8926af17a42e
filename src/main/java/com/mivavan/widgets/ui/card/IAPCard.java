/*
 * Builds a card offering two items, keyed by PREMIUM_COOCKIES and PREMIUM_COFFEE. getView inflates
 * the layout once, runs initIAP to hide each item for which the static check a.a returns true, and
 * wires both item rows to onClick. onClick hands the tapped key and mRequestAwesome to mHelper, or
 * shows a Play Store connection error when mHelper.a() returns false. The static HIDE_ flags are
 * shared by every instance.
 */
package com.mivavan.widgets.ui.card;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.a;
import com.mivavan.widgets.R;

public class IAPCard extends CardInfo implements View.OnClickListener {
    public static String PREMIUM_COOCKIES = "buy_cookie";
    public static String PREMIUM_COFFEE = "buy_coffee";
    private View mProView;
    private View mCookieView;
    private View mCoffeeView;
    private TextView mProTextView;
    private a mHelper;
    private int mRequestAwesome = -1;
    /**
     * Static, so once initIAP sets them they stay true for every later IAPCard in the process.
     */
    public static boolean HIDE_COOCKIES = false;
    public static boolean HIDE_COFFEE = false;

    public IAPCard(Context context, int requestAwesome, a helper) {
        super(context);
        mRequestAwesome = requestAwesome;
        mHelper = helper;
    }

    @Override
    public CardView getView() {
        if (card == null) {
            card = (CardView) LayoutInflater.from(context).inflate(R.layout.card_buy_iap, null);
            mProView = card.findViewById(R.id.linearPro);
            mCookieView = card.findViewById(R.id.linearCoockies);
            mCoffeeView = card.findViewById(R.id.linearCoffee);
            mProTextView = (TextView) card.findViewById(R.id.txtPro);
            // initIAP must run after the findViewById calls, since it sets visibility and text on
            // those views.
            initIAP();
            mCookieView.setOnClickListener(this);
            mCoffeeView.setOnClickListener(this);
        }
        return card;
    }

    /**
     * The two checks run independently; if both pass, mProView ends with the coffee text because
     * it is set last, and once both flags are true the whole card is hidden.
     */
    public void initIAP() {
        if (a.a(context, PREMIUM_COOCKIES)) {
            mProView.setVisibility(View.VISIBLE);
            mCookieView.setVisibility(View.GONE);
            mProTextView.setText(R.string.coockie_wonderful);
            HIDE_COOCKIES = true;
        }
        if (a.a(context, PREMIUM_COFFEE)) {
            mProView.setVisibility(View.VISIBLE);
            mCoffeeView.setVisibility(View.GONE);
            mProTextView.setText(R.string.coffee_wonderful);
            HIDE_COFFEE = true;
        }
        // If both buy => hide
        if(HIDE_COOCKIES && HIDE_COFFEE){
            hide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearCoockies:
                // The cast requires context to be an Activity; otherwise a ClassCastException is
                // thrown on tap.
                if (mHelper.a()) {
                    mHelper.a(PREMIUM_COOCKIES, (Activity) context, mRequestAwesome);
                } else {
                    Toast.makeText(context, R.string.err_play_store_connection, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.linearCoffee:
                if (mHelper.a()) {
                    mHelper.a(PREMIUM_COFFEE, (Activity) context, mRequestAwesome);
                } else {
                    Toast.makeText(context, R.string.err_play_store_connection, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
