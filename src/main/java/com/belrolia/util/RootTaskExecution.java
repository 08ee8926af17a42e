/*
 * Runs the given commands on a background thread through AsyncTask. onPreExecute can show a
 * progress dialog, and doInBackground reports any failure as a message string. onPostExecute then
 * closes the dialog and can show that message.
 */
package com.belrolia.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.c.a.a_2;
import com.c.a.c.e;
import com.belrolia.librarywidget.R;

public class RootTaskExecution extends AsyncTask<String, Integer, String> {
    private boolean mShowProgressDialog = false;
    private ProgressDialog mProgress;
    private Context mContext;
    private int mTitleRes;
    private boolean mShowError;

    public RootTaskExecution(final Context context) {
        mContext = context;
        mShowError = false;
    }

    @Override
    protected String doInBackground(String... commands) {
        try {
            e command = new e(0, commands);
            a_2 shell = a_2.b(true);
            shell.a(command);
        } catch (Throwable t) {
            return mContext.getString(R.string.fail_to_run_root_cmd);
        }
        return null;
    }

    @Override
    protected void onPostExecute(final String result) {
        // The dialog exists only when onPreExecute created it, so it is null-checked before being
        // dismissed.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // The message is shown only when mShowError is set and doInBackground returned text.
        if (mShowError && !TextUtils.isEmpty(result)) {
            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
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
