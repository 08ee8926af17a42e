/*
 * Lists every activity that answers ACTION_CREATE_SHORTCUT, sorted by label, and lets the user
 * pick one. onCreate stores the package manager and then starts LoadShortcuts, which calls
 * getShortcutList in the background and sets the adapter when it is done. A click launches the
 * chosen creator for a result. When that returns OK with a shortcut intent, the activity
 * broadcasts an install request to the launcher with the name and intent it got plus the target
 * app's icon resource, then closes.
 */
package com.mivavan.widgets;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.mivavan.widgets.model.ShortcutItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortcutsListActivity extends ListActivity {

    /**
     * Set in onCreate before any task starts; read by getShortcutList, GetShortcutIcon and
     * onActivityResult.
     */
    PackageManager mPkgMgr;
    ShortcutAdapter mAdapter = null;
    /**
     * Holds ShortcutItem objects; written by LoadShortcuts and shared with the adapter as its
     * backing list.
     */
    ArrayList shortcutActions;

    /**
     * Runs on a background thread from LoadShortcuts. Each matching activity becomes an item
     * holding its package, class name and loaded label, and the list is sorted before it is
     * returned.
     */
    final ArrayList getShortcutList() {

        ArrayList<ShortcutItem> itemList = new ArrayList<ShortcutItem>();

        Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);

        List<ResolveInfo> intentActivities = mPkgMgr.queryIntentActivities
                (
                        intent, 0
                );

        for (ResolveInfo resolveInfo : intentActivities) {
            ShortcutItem item = new ShortcutItem();
            item.setPackageName(resolveInfo.activityInfo.packageName);
            item.setmShortcutName(resolveInfo.activityInfo.name);
            item.setmShortcutLabel(
                    resolveInfo.activityInfo.loadLabel(mPkgMgr)
                            .toString());
            itemList.add(item);
        }
        Collections.sort(itemList, new ShortcutComaparator(this));
        return itemList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked here; only the creator started in onListItemClick asks
        // for a result.
        if (resultCode == RESULT_OK) {
            String shortName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            Bitmap shortIcon = data
                    .getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            Intent shortIntent = data
                    .getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (shortIntent == null) {
                Toast.makeText(this, "invalid shortcut", Toast.LENGTH_LONG)
                        .show();
            } else {
                ResolveInfo resolveInfo = mPkgMgr.resolveActivity(shortIntent, 0);
                // The launcher gets the resolved app's icon resource, not the bitmap returned by
                // the shortcut creator; an intent that resolves to no activity gets none.
                android.content.Intent.ShortcutIconResource appIconResource = null;
                if (resolveInfo != null) {
                    ApplicationInfo appinfo = resolveInfo.activityInfo.applicationInfo;
                    int iconRes = appinfo.icon;
                    try {
                        // The icon is named from the resolved app's own resources.
                        appIconResource = android.content.Intent.ShortcutIconResource
                                .fromContext(createPackageContext(appinfo.packageName, 0), iconRes);
                    } catch (PackageManager.NameNotFoundException e) {
                        // On failure appIconResource stays null, and the install broadcast is
                        // still sent without an icon resource.
                        e.printStackTrace();
                    }
                }

                if (shortIcon != null) {
                    Toast.makeText(this, "icon # null", Toast.LENGTH_LONG).show();
                }

                // Ask the launcher to install the shortcut
                Intent launcherIntent = new Intent();
                launcherIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                        shortIntent);
                launcherIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                        shortName);
                launcherIntent.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        appIconResource);
                // Asks the launcher not to add a second copy of a shortcut it already has.
                launcherIntent.putExtra("duplicate", false);
                launcherIntent
                        .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                sendBroadcast(launcherIntent);
                // Closing here ends the flow once the broadcast has been sent.
                this.finish();
            }
        }
    }

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcuts_list);
        mPkgMgr = this.getPackageManager();
        mListView = getListView();
        mListView.setDividerHeight(1);
        mListView.setSmoothScrollbarEnabled(true);
        mListView.setFastScrollEnabled(true);
        // mPkgMgr must be assigned above before this task starts, since its background step
        // queries it.
        new LoadShortcuts(this).execute();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        ShortcutItem selectedShort = (ShortcutItem) l.getItemAtPosition(position);
        Intent createShortcut = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        // The stored package and class name rebuild an explicit intent aimed at that one creator
        // activity.
        createShortcut.setComponent(new ComponentName(selectedShort.getPackageName(), selectedShort.getmShortcutName()));
        this.startActivityForResult(createShortcut, 101);
    }
}
