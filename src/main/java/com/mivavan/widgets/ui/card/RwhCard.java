/*
 * Builds a card that reports a helper state from SystemAppUtilities and offers matching actions,
 * plus a root status line. The state is read once in the constructor and drives getPriority, the
 * texts set by updateRWHCardInfo and the install button's action. getView inflates the card once,
 * shows the stored root result, then starts checkRootAccess, whose background work stores fresh
 * root flags in PrefUtils and updates the root line when done. Visibility rests on key_show_rwh,
 * which the later button sets false and resetVisibility removes so the true default applies again.
 */
package com.mivavan.widgets.ui.card;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivavan.util.PrefUtils;
import com.mivavan.widgets.R;
import com.mivavan.widgets.util.SystemAppManagementException;
import com.mivavan.widgets.util.SystemAppUtilities;
import com.c.a.a_2;

/**
 * Card about RWH app
 */
public class RwhCard extends CardInfo {
    private TextView mRwhSubTitle;
    private TextView mRwhMessage;
    private TextView mRwhRootValue;
    private Button mRwhInstall;
    private Button mRwhManual;
    /**
     * Read only in the constructor, so the card does not see a state change until a new RwhCard is
     * built.
     */
    int state;

    public RwhCard(Context context) {
        super(context);
        state = SystemAppUtilities.getHelperState(context);

    }


    /**
     * Runs the two a_2 checks off the main thread on the shared thread pool; any Throwable stores
     * false for root access and leaves the root-available flag as it was. onPostExecute runs on
     * the main thread and redraws the root line.
     */
    private void checkRootAccess(final Context context) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Check root device
                    boolean rootAvaiable = a_2.d();
                    PrefUtils.setBoolean(context, R.string.key_is_root_available, rootAvaiable);

                    // Check root access
                    boolean rootAccess = a_2.c();
                    PrefUtils.setBoolean(context, R.string.key_is_root_access_given, rootAccess);
                } catch (Throwable e) {
                    PrefUtils.setBoolean(context, R.string.key_is_root_access_given, false);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                updateRootState(context);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Maps state to texts: 1 gets the good texts and hides the manual button, 2 the update texts,
     * and any other value, including 3, the install texts; INVISIBLE keeps the button's space in
     * the layout.
     */
    private void updateRWHCardInfo(int state) {
        switch (state) {
            case 1:
                mRwhSubTitle.setText(R.string.awh_good);
                mRwhMessage.setText(R.string.awh_good_detail);
                mRwhInstall.setText(R.string.awh_good_button);
                mRwhManual.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mRwhSubTitle.setText(R.string.awh_need_update);
                mRwhMessage.setText(R.string.awh_need_update_detail);
                mRwhInstall.setText(R.string.awh_need_update_button);
                mRwhManual.setVisibility(View.VISIBLE);
                break;
            default:
                mRwhSubTitle.setText(R.string.awh_need_install);
                mRwhMessage.setText(R.string.awh_need_install_details);
                mRwhInstall.setText(R.string.awh_need_install_button);
                mRwhManual.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Priority 2 while state is not 1 and key_show_rwh is unset or true, else 0; for example state
     * 3 with the flag unset gives 2, and after tapping later it gives 0.
     */
    @Override
    public int getPriority() {
        if (state != 1 && PrefUtils.getBoolean(context, R.string.key_show_rwh, true))
            return 2;
        return 0;
    }

    @Override
    public CardView getView() {
        if (card == null) {
            card = (CardView) LayoutInflater.from(context).inflate(R.layout.card_rwh, null);
            mRwhSubTitle = (TextView) card.findViewById(R.id.subtitle);
            mRwhMessage = (TextView) card.findViewById(R.id.message);
            mRwhInstall = (Button) card.findViewById(R.id.install);
            mRwhManual = (Button) card.findViewById(R.id.manual);
            mRwhRootValue = (TextView) card.findViewById(R.id.idIsRootValue);
            // Needs the views above already assigned; shows the last stored root result at once,
            // and checkRootAccess at the end refreshes it after the background check.
            updateRootState(context);
            updateRWHCardInfo(state);
            mRwhManual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty or null path shows the sdcard error, otherwise the path goes
                        // into the awh_extract_apk message; a SystemAppManagementException shows
                        // its own message instead.
                        String path = SystemAppUtilities.downloadApp(context);

                        String message = TextUtils.isEmpty(path) ? context.getString(R.string.awh_extract_sdcard_error) :
                                context.getString(R.string.awh_extract_apk, path);

                        new AlertDialog.Builder(context)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    } catch (SystemAppManagementException e) {
                        new AlertDialog.Builder(context)
                                .setMessage(e.getMessage())
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                }
            });

            mRwhInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The action follows state: 1 uninstalls, 2 and 3 run installAsSystemApp, and
                    // any other value does nothing; install errors get the error_occurred text
                    // appended.
                    if (state == 1) {

                        try {
                            SystemAppUtilities.uninstallApp(context);
                        } catch (SystemAppManagementException e) {
                            new AlertDialog.Builder(context)
                                    .setMessage(e.getMessage())
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                        return;
                    }

                    if (state == 2) {
                        try {
                            SystemAppUtilities.installAsSystemApp(context);
                        } catch (SystemAppManagementException e) {
                            new AlertDialog.Builder(context)
                                    .setMessage(e.getMessage() + "\n\n" + context.getString(R.string.error_occurred))
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                        return;
                    }

                    if (state == 3) {
                        try {
                            SystemAppUtilities.installAsSystemApp(context);
                        } catch (SystemAppManagementException e) {
                            new AlertDialog.Builder(context)
                                    .setMessage(e.getMessage() + "\n\n" + context.getString(R.string.error_occurred))
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    }
                }
            });

            card.findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Persists the dismissal for getPriority and isVisible, then hides the current
                    // view.
                    PrefUtils.setBoolean(context, R.string.key_show_rwh, false);
                    hide();
                }
            });

            checkRootAccess(context);
        }
        return card;
    }

    @Override
    public boolean isVisible() {
        // True if either flag is true or unset; both must be stored false for this to return
        // false.
        return PrefUtils.getBoolean(context, R.string.key_show_rwh, true)
                || PrefUtils.getBoolean(context, R.string.key_is_root_available, true);
    }

    @Override
    public void resetVisibility() {
        // Removing the key lets the true default apply, so getPriority and isVisible treat the
        // card as not dismissed.
        PrefUtils.clearPref(context, R.string.key_show_rwh);
    }

    /**
     * mRwhRootValue must already be assigned, so this works only after getView has inflated the
     * card; checkRootAccess is started from getView after that assignment.
     */
    protected void updateRootState(Context context) {
        // Defaults to no until checkRootAccess has stored a result.
        boolean rootAccessGiven = PrefUtils.getBoolean(context, R.string.key_is_root_access_given, false);
        mRwhRootValue.setText(rootAccessGiven ? R.string.yes : R.string.no);
    }
}
