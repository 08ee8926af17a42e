/*
 * Shows one home-screen widget as a card. It inflates the card layout once, fills up to eight
 * action slots from the stored component record, and lets the user open the action chooser for
 * that widget. getView binds every view field and then calls initArrayView. initArrayView gathers
 * the icon and slot views in slot order and hands them to initContent, and refreshView repeats
 * that fill step on the same views. The widget id is the key for both the component record and its
 * action rows, and the theme stored on the record picks the backgrounds and the icon tint.
 */
package com.mivavan.widgets.ui.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavan.widgets.R;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.model.RWTheme;
import com.mivavan.widgets.ui.ChooseCustomActionActivity;
import com.mivavan.widgets.util.ActionUtil;
import com.mivavan.widgets.util.MyUtil;
import com.mivavan.widgets.util.SettingSort;
import com.mivavan.widgets.util.ViewUtil;
import com.belrolia.model.SettingToggleAction;

import java.util.ArrayList;
import java.util.Collections;

public class WidgetCard extends CardInfo {
    private LinearLayout mLinerMain;

    private ImageView mImgAction1;
    private ImageView mImgAction2;
    private ImageView mImgAction3;
    private ImageView mImgAction4;
    private ImageView mImgAction5;
    private ImageView mImgAction6;
    private ImageView mImgAction7;
    private ImageView mImgAction8;
    private ImageView mImgSettingsCardWidget;

    private LinearLayout mLinearAction1;
    private LinearLayout mLinearAction2;
    private LinearLayout mLinearAction3;
    private LinearLayout mLinearAction4;
    private LinearLayout mLinearAction5;
    private LinearLayout mLinearAction6;
    private LinearLayout mLinearAction7;
    private LinearLayout mLinearAction8;

    private TextView mTxtNameWidget;
    /**
     * Database id of the widget: it is the component id passed to getComponentInforById, the
     * parent id for getAllActionByParent, and the _key_widget_id extra sent to the chooser.
     */
    int mWidgetId;
    private DbHelper mDbHelper;

    public WidgetCard(Context context, int widgetId) {
        super(context);
        mDbHelper = DbHelper.getInstance(context);
        mWidgetId = widgetId;
    }

    @Override
    public CardView getView() {
        // The layout is inflated and bound only on the first call; later calls return the same
        // card, so the view fields are set once and refreshView reuses them.
        if (card == null) {
            card = (CardView) LayoutInflater.from(context).inflate(
                    R.layout.card_action_widget, null);

            mLinerMain=(LinearLayout)card.findViewById(R.id.mainCradWidget);
            mImgSettingsCardWidget = (ImageView) card
                    .findViewById(R.id.imgSettingsCardWidget);

            mImgAction1 = (ImageView) card
                    .findViewById(R.id.imgToggleAction1CardWidget);
            mImgAction2 = (ImageView) card
                    .findViewById(R.id.imgToggleAction2CardWidget);
            mImgAction3 = (ImageView) card
                    .findViewById(R.id.imgToggleAction3CardWidget);
            mImgAction4 = (ImageView) card
                    .findViewById(R.id.imgToggleAction4CardWidget);
            mImgAction5 = (ImageView) card
                    .findViewById(R.id.imgToggleAction5CardWidget);
            mImgAction6 = (ImageView) card
                    .findViewById(R.id.imgToggleAction6CardWidget);
            mImgAction7 = (ImageView) card
                    .findViewById(R.id.imgToggleAction7CardWidget);
            mImgAction8 = (ImageView) card
                    .findViewById(R.id.imgToggleAction8CardWidget);

            mLinearAction1 = (LinearLayout) card
                    .findViewById(R.id.linearAction1CardWidget);
            mLinearAction2 = (LinearLayout) card
                    .findViewById(R.id.linearAction2CardWidget);
            mLinearAction3 = (LinearLayout) card
                    .findViewById(R.id.linearAction3CardWidget);
            mLinearAction4 = (LinearLayout) card
                    .findViewById(R.id.linearAction4CardWidget);
            mLinearAction5 = (LinearLayout) card
                    .findViewById(R.id.linearAction5CardWidget);
            mLinearAction6 = (LinearLayout) card
                    .findViewById(R.id.linearAction6CardWidget);
            mLinearAction7 = (LinearLayout) card
                    .findViewById(R.id.linearAction7CardWidget);
            mLinearAction8 = (LinearLayout) card
                    .findViewById(R.id.linearAction8CardWidget);

            mTxtNameWidget = (TextView) card
                    .findViewById(R.id.txtNameWidgetCardWidget);

            // The extras carry the caller code 222, action mode 2 and this card's widget id to
            // ChooseCustomActionActivity.
            mImgSettingsCardWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context
                            .getApplicationContext(),
                            ChooseCustomActionActivity.class)
                            .putExtra("_key_from", 222)
                            .putExtra("_key_action_mode", 2)
                            .putExtra("_key_widget_id", mWidgetId));

                }
            });
            // The first fill runs only after every view field above has been found, because
            // initContent reads those fields directly.
            initArrayView();
        }
        return card;
    }

    /**
     * Builds both lists in slot order 1 to 8, so index j of the image list and index j of the
     * layout list belong to the same slot; initContent relies on that pairing when it places
     * action j into slot j.
     */
    public void initArrayView() {
        ArrayList<ImageView> mAllToggleActionInWidgetView = new ArrayList<ImageView>();
        mAllToggleActionInWidgetView.add(mImgAction1);
        mAllToggleActionInWidgetView.add(mImgAction2);
        mAllToggleActionInWidgetView.add(mImgAction3);
        mAllToggleActionInWidgetView.add(mImgAction4);
        mAllToggleActionInWidgetView.add(mImgAction5);
        mAllToggleActionInWidgetView.add(mImgAction6);
        mAllToggleActionInWidgetView.add(mImgAction7);
        mAllToggleActionInWidgetView.add(mImgAction8);

        ArrayList<LinearLayout> mAllLinearActionInWidgetView = new ArrayList<LinearLayout>();
        mAllLinearActionInWidgetView.add(mLinearAction1);
        mAllLinearActionInWidgetView.add(mLinearAction2);
        mAllLinearActionInWidgetView.add(mLinearAction3);
        mAllLinearActionInWidgetView.add(mLinearAction4);
        mAllLinearActionInWidgetView.add(mLinearAction5);
        mAllLinearActionInWidgetView.add(mLinearAction6);
        mAllLinearActionInWidgetView.add(mLinearAction7);
        mAllLinearActionInWidgetView.add(mLinearAction8);

        initContent(mAllToggleActionInWidgetView, mAllLinearActionInWidgetView);
    }

    /**
     * Reads the component record and its actions, sizes and themes the main layout, then fills
     * slot j with action j and hides every slot after the last action. A missing record hides the
     * card instead. Any Throwable thrown along the way is caught and ignored, so the views keep
     * whatever state they had reached.
     */
    public void initContent(
            final ArrayList<ImageView> mAllToggleActionInWidgetView,
            final ArrayList<LinearLayout> mAllLinearActionInWidgetView) {
        try {
            RWComponentInfor mComponentInfor = mDbHelper
                    .getComponentInforById(mWidgetId);
            int maxNumberAction = 8;
            int bgMain;
            int mainWidth;

            if (mComponentInfor == null) {
                hide();
            } else {
                int modeSelected = mComponentInfor.getModeSelected();
                int typeWidget = mComponentInfor.getTypeWidget();
                int keyThemeSelect = mComponentInfor.getTheme();
                RWTheme theme = new RWTheme(context, keyThemeSelect);

                // These background and width values are the fallbacks for any typeWidget other
                // than 11 or 21, and type 41 keeps them too; for an unknown type the name text is
                // also left unchanged and the cap stays at 8.
                bgMain = theme.bg_main;
                mainWidth = (int) context.getResources().getDimension(R.dimen.size_main_bg_41);

                // typeWidget selects the title, background and width. maxNumberAction is the cap
                // for the automatic list in mode 2: type 41 gets 5 in mode 2 and 8 otherwise, type
                // 21 gets 3, and type 11 gets 1.
                if (typeWidget == 41) {
                    mTxtNameWidget
                            .setText(context.getString(R.string.widget_41));
                    bgMain = theme.bg_main;
                    if (modeSelected == 2) {
                        maxNumberAction = 5;
                    } else {
                        maxNumberAction = 8;
                    }
                } else if (typeWidget == 11) {
                    mTxtNameWidget
                            .setText(context.getString(R.string.widget_11));
                    bgMain = theme.bg_main_11;
                    mainWidth = (int) context.getResources().getDimension(
                            R.dimen.size_main_bg_11);
                    maxNumberAction = 1;
                } else if (typeWidget == 21) {
                    mTxtNameWidget
                            .setText(context.getString(R.string.widget_21));
                    bgMain = theme.bg_main_21;
                    mainWidth = (int) context.getResources().getDimension(
                            R.dimen.size_main_bg_21);
                    maxNumberAction = 3;
                }

                // The width is written into the layout params object the main layout already
                // holds.
                mLinerMain.getLayoutParams().width=mainWidth;

                // Stored rows become action objects; rows the factory or database cannot resolve,
                // or that report unsupported, are dropped, so this list can be shorter than the
                // stored rows.
                ArrayList<ActionInfor> mActionInfors = mDbHelper
                        .getAllActionByParent(mWidgetId);
                ArrayList<SettingToggleAction> mToggleActionOnWidgetView = ActionUtil
                        .getFromArrayActionInfor(context, mActionInfors);
                // In mode 2 the stored list is replaced by the first maxNumberAction supported
                // automatic actions, ordered with SettingSort; in other modes maxNumberAction does
                // not limit the list.
                if (modeSelected == 2) {
                    mToggleActionOnWidgetView = ActionUtil.getArrayAuto(
                            context, maxNumberAction);
                    Collections.sort(mToggleActionOnWidgetView,
                            new SettingSort());
                }
                // Main Bg
                ViewUtil.setBackground(mLinerMain,
						context.getResources().getDrawable(bgMain));
                /**
                 * 2)SET ACTION WIDGET
                 */
                for (int j = 0; j <mToggleActionOnWidgetView.size(); j++) {
                    // The slot is made visible again because an earlier fill may have hidden it
                    // when that list was shorter.
                    mAllLinearActionInWidgetView.get(j).setVisibility(View.VISIBLE);
                    int actionId=mToggleActionOnWidgetView.get(j).getIdAction();
                    // Shortcuts (44) and apps (45) carry their own bitmap icon
                    boolean isOrgIcon = (actionId != 44
                            && actionId != 45);
                    // Built-in actions use a drawable resource tinted with the theme's enabled
                    // colour; shortcuts and apps show their own bitmap.
                    if (isOrgIcon) {
                        mAllToggleActionInWidgetView.get(j).setImageResource(
                                (mToggleActionOnWidgetView.get(j)
                                        .getIcon(context)));
                        mAllToggleActionInWidgetView.get(j).setColorFilter(theme.color_enable);

                    }else{
                        mAllToggleActionInWidgetView.get(j).setImageBitmap(
                                mToggleActionOnWidgetView.get(j)
                                        .getShortcutIcon(context));
                        // The filter is cleared because this slot may still carry the tint from an
                        // earlier fill that showed a built-in action.
                        mAllToggleActionInWidgetView.get(j).setColorFilter(null);

                    }

                    /*
                    * Default Composition
                    */
                    if(theme.is_default_theme==1){
                         // With the default theme the background depends on position. A lone
                         // action gets bg_action; otherwise the first gets bg_action_left, the
                         // last gets bg_action_right and the rest get bg_action_center. For three
                         // actions that gives left, center, right.
                         if(j==0){//First Theme
                            if(mToggleActionOnWidgetView.size()==1){//1 Action
                                ViewUtil.setBackground(mAllLinearActionInWidgetView.get(j),MyUtil.getDrawableFromStyleId(context, theme.bg_action, true));
                            }
                            else{
                                ViewUtil.setBackground(mAllLinearActionInWidgetView.get(j),MyUtil.getDrawableFromStyleId(context, theme.bg_action_left, true));
                            }
                        }else if(j==mToggleActionOnWidgetView.size()-1){//End Theme
                             ViewUtil.setBackground(mAllLinearActionInWidgetView.get(j), MyUtil.getDrawableFromStyleId(context, theme.bg_action_right, true));
                        }
                        else{//Middle Theme
                             ViewUtil.setBackground(mAllLinearActionInWidgetView.get(j),MyUtil.getDrawableFromStyleId(context, theme.bg_action_center, true));
                        }
                    }
                    else{//Cusomize Composition
                        // Custom themes draw no per-slot background, so only the main layout
                        // background shows behind the icons.
                        ViewUtil.setBackground(mAllLinearActionInWidgetView.get(j),new ColorDrawable(Color.TRANSPARENT));

                    }
                }
                // Hides each slot from index 7 down to the action count. With three actions, i
                // runs 7, 6, 5, 4, 3, and slots 0 to 2 stay visible.
                for (int i = mAllLinearActionInWidgetView.size() - 1; i > mToggleActionOnWidgetView
                        .size() - 1; i--) {
                    mAllLinearActionInWidgetView.get(i).setVisibility(
                            View.GONE);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Re-reads the record and actions and refills the bound views; getView must have run first,
     * since the fill uses the view fields it sets.
     */
    @Override
    public void refreshView() {
        initArrayView();
    }
}
