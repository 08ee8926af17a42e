/*
 * Builds the sorted list of shortcut providers in the background and attaches it to the activity's
 * ListView. onPreExecute shows a progress dialog. doInBackground asks the activity's
 * PackageManager for every activity that answers ACTION_CREATE_SHORTCUT, sorts them by label and
 * builds the adapter. onPostExecute sets the adapter on the list and closes the dialog. The
 * results go straight into the activity's fields rather than through the task's result type.
 */
package com.mivavan.widgets.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.mivavan.widgets.R;
import com.mivavan.widgets.model.ShortcutItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AsyncTask to get list of shortcut
 * @see ShortcutAdapter
 * 
 */
class LoadShortcuts extends AsyncTask<Void, Integer, Void>{

    final ShortcutsListActivity activity;
    private ProgressDialog progress= null;

    LoadShortcuts(ShortcutsListActivity activity) {
	this.activity = activity;
    }

    /*Get list of shortcut*/
    private ArrayList getShortcutList(){
	// Each ShortcutItem keeps the provider's package, its activity class name and its label, so a
	// later click can rebuild a ComponentName from them.
	ArrayList result = new ArrayList();

	final Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);

	List<ResolveInfo> shortcutActivities = activity.mPkgMgr.queryIntentActivities(intent, 0);

	for(int i=0; i<shortcutActivities.size() ;i++){
	    // Cancellation is checked once per provider. A cancelled task returns the unsorted items
	    // built so far, and AsyncTask then calls onCancelled instead of onPostExecute.
	    if(this.isCancelled()){
		return result;
	    }

	    ShortcutItem si = new ShortcutItem();
	    si.setPackageName(shortcutActivities.get(i).activityInfo.packageName);
	    si.setmShortcutName(shortcutActivities.get(i).activityInfo.name);
	    si.setmShortcutLabel(shortcutActivities.get(i).activityInfo.loadLabel(activity.mPkgMgr).toString());
	    result.add(si);
	}
	// The sort is case-insensitive on label, so "alarm" comes before "Browser".
	Collections.sort(result, new ShortcutComaparator(activity));
	return result;
    }
    @Override
    protected Void doInBackground(Void... params) {

	activity.shortcutActions=getShortcutList();
	activity.mAdapter = new ShortcutAdapter(activity, activity, R.layout.shortcut_item, activity.shortcutActions);

	return null;
    }

    @Override
    protected void onPostExecute(Void result) {
	super.onPostExecute(result);
	// Any failure while setting the adapter or closing the dialog is swallowed, for example if the
	// activity is already gone.
	try {
	    activity.lvShortcut.setAdapter(activity.mAdapter);
	    progress.dismiss();
	} catch (Throwable t) {

	} 

    }

    @Override
    protected void onPreExecute() {
	super.onPreExecute();
	progress = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
    }

}
