/*
 * Runs a batch of command strings off the UI thread by wrapping them in an e and passing it to the
 * a_2 instance from a_2.b(true). It returns null on success, or a localized failure message on any
 * Throwable. The three-argument constructor also shows a progress dialog before execution, which
 * is dismissed afterwards, and can enable a toast of that message.
 */
package com.mivavan.widgets.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivavan.widgets.R;
import com.c.a.a_2;
import com.c.a.c.e;

public class RootTaskExecution extends AsyncTask<String, Void, String> {
    private boolean mShowProgressDialog = false;
    private Context mContext;
    private ProgressDialog mProgress;

    private int mTitleRes;

    private boolean mShowError;

    public RootTaskExecution(Context context) {
        this.mContext = context;
        mShowError = false;
    }

    /**
     * Also turns on the progress dialog; title must be a string resource id because onPreExecute
     * passes it to getString.
     */
    public RootTaskExecution(Context context, boolean showErrorWhenFail, int title) {
        this.mContext = context;
        mShowError = showErrorWhenFail;
        mShowProgressDialog = true;
        mTitleRes = title;

    }

    @Override
    protected String doInBackground(String... commands) {

        try {
            e cmd = new e(0,
                    commands);
            a_2 shell = a_2.b(true);
            shell.a(cmd);
        } catch (Throwable t) {
            // Catching Throwable turns every failure, errors included, into this message for
            // onPostExecute to show.
            return mContext.getString(R.string.fail_to_run_root_cmd);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // A null result from success skips the toast, and the one-argument constructor keeps
        // failures silent.
        if (mShowError && !TextUtils.isEmpty(s)) {
            Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mShowProgressDialog) {
            mProgress = ProgressDialog.show(mContext, mContext.getString(mTitleRes), null);
        }
    }
}
