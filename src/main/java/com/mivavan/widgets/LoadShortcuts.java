package com.mivavan.widgets;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Builds the sorted list and adapter in the background behind a progress dialog, then attaches the
 * adapter on the UI thread.
 */
class LoadShortcuts extends AsyncTask<Void, Void, Void> {
    final ShortcutsListActivity activity;

    LoadShortcuts(ShortcutsListActivity activity) {

        this.activity = activity;
    }

    private ProgressDialog progress = null;

    @Override
    protected Void doInBackground(Void... params) {
        activity.shortcutActions = activity.getShortcutList();
        activity.mAdapter = new ShortcutAdapter(activity,activity, R.layout.shortcut_item,
                activity.shortcutActions);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The adapter is attached here on the UI thread, not in doInBackground.
        activity.setListAdapter(activity.mAdapter);
        // progress is always set, because onPreExecute runs before this. Its window is gone once
        // the activity was destroyed meanwhile (closed or rotated), and dismissing it then throws.
        try {
            progress.dismiss();
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progress = ProgressDialog.show(activity, null, "Loading...");
    }

}
