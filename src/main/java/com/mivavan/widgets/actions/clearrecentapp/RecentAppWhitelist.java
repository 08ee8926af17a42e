/*
 * Lists every installed application with a checkbox so the user can mark packages that recent-task
 * clearing must skip. onCreate binds an adapter to the shared mApps list, and LoadAppsTask then
 * reads installed apps on a background thread and hands each one to the UI thread, where it is
 * appended. When loading ends, the list is sorted by label and LoadIconsTask fills in icons the
 * same way. A row tap flips the app's exclusion and writes it through PrefValue, and each row's
 * checkbox is read back from PrefValue whenever it is bound.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavan.util.LocaleUtil;
import com.mivavan.widgets.R;
import com.mivavan.widgets.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentAppWhitelist extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView mListView;
    AppAdapter adapter = null;
    /**
     * Backing list shared by the adapter and both loader tasks; initViewData replaces it, so the
     * adapter must be created right after to wrap the new list.
     */
    ArrayList<App> mApps = new ArrayList<App>();

    /**
     * One entry per installed application; label and isSelected are set while loading, while icon
     * stays null until LoadIconsTask delivers it.
     */
    static class App {

        final RecentAppWhitelist whitelist;

        App(RecentAppWhitelist whitelist) {
            this.whitelist = whitelist;
        }

        String label;
        Drawable icon;
        ApplicationInfo ainfo;

        /**
         * Starts as the stored exclusion flag and is flipped by onItemClick before being written
         * back.
         */
        boolean isSelected;

    }

    static class AppAdapter extends ArrayAdapter<App> {

        final RecentAppWhitelist whitelist;

        /**
         * Caches the row's child views and stores itself as the root view's tag so a recycled row
         * can get them back without new lookups.
         */
        static class ViewHolder {

            ImageView icon;
            TextView label;
            CheckBox check;

            final AppAdapter adapter;

            View view;

            public ViewHolder(AppAdapter adapter, View root) {
                this.adapter = adapter;
                this.view = root;
                this.icon = (ImageView) root.findViewById(R.id.icon);
                this.label = (TextView) root.findViewById(R.id.label);
                this.check = (CheckBox) root.findViewById(R.id.check);
                root.setTag(this);
            }

        }

        public AppAdapter(RecentAppWhitelist whitelist, Context context,
                ArrayList<App> apps) {
            // Resource id 0 is passed because getView inflates its own layout and never relies on
            // the base class to build rows.
            super(context, 0, apps);

            this.whitelist = whitelist;

        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                View v = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_recent_app, parent, false);
                holder = new ViewHolder(this, v);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            App app = getItem(position);
            // The checked state comes from the stored preference on every bind rather than from
            // App.isSelected, so a row shows the saved value as soon as onItemClick writes it.
            holder.check.setChecked(PrefValue.isExcluded(getContext(),
                    app.ainfo.packageName));
            holder.label.setText(app.label);
            // A null icon is set explicitly so a recycled row does not keep the icon of the app it
            // showed before.
            if (app.icon == null) {
                holder.icon.setImageDrawable(null);
            } else {
                holder.icon.setImageDrawable(app.icon);
            }

            return holder.view;
        }

    }

    private void initViewData() {
        mApps = new ArrayList<App>();
        adapter = new AppAdapter(this, this, mApps);
        mListView.setAdapter(adapter);
        // Loading starts only after the adapter wraps mApps, because progress updates append to
        // that list and notify this adapter.
        loaddata();
    }

    private void loaddata() {
        new LoadAppsTask(this).execute();
    }

    static class LoadAppsTask extends AsyncTask<Void, App, Void> {

        final RecentAppWhitelist whitelist;

        LoadAppsTask(RecentAppWhitelist whitelist) {
            this.whitelist = whitelist;
        }

        private boolean isSelected(String packageName) {
            return PrefValue.isExcluded(whitelist.getApplicationContext(),
                    packageName);
        }

        @Override
        protected Void doInBackground(Void... params) {

            final PackageManager pm = whitelist.getPackageManager();
            final List<ApplicationInfo> packages = pm.getInstalledApplications(
                    PackageManager.GET_META_DATA);
            // A failure for one package is swallowed by the catch, so that app is simply left out
            // of the list.
            for (ApplicationInfo ai : packages) {
                try {
                    App a = new App(whitelist);
                    a.ainfo = ai;
                    // Concatenating with an empty string turns the loaded CharSequence into a
                    // String, which the comparator later needs for compareToIgnoreCase.
                    a.label = "" + ai.loadLabel(pm);
                    a.isSelected = isSelected(ai.packageName);
                    // The App goes to onProgressUpdate on the UI thread, so mApps is only changed
                    // on the main thread.
                    publishProgress(a);
                } catch (Throwable t) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Apps arrive in PackageManager order, so sorting waits until all are in; for
                // example labels "bravo", "Alpha" end up as "Alpha", "bravo".
                Collections.sort(whitelist.mApps, new AppComparator(this));
                whitelist.adapter.notifyDataSetChanged();
            } catch (Throwable e) {
            }

            try {
                // Icon loading starts only after the list is complete and sorted, so the icon task
                // walks every app.
                whitelist.loadAppIcons();
            } catch (Throwable e) {
            }
        }

        @Override
        protected void onProgressUpdate(App... values) {
            try {
                whitelist.mApps.add(values[0]);
                whitelist.adapter.notifyDataSetChanged();
            } catch (Throwable e) {
            }
        }

        static class AppComparator implements Comparator<App> {

            final LoadAppsTask task;

            AppComparator(LoadAppsTask task) {
                this.task = task;
            }

            @Override
            public int compare(App lhs, App rhs) {
                // A null on either side compares as equal rather than throwing.
                if (lhs == null || rhs == null) {
                    return 0;
                }
                return lhs.label.compareToIgnoreCase(rhs.label);
            }

        }

    }

    protected void loadAppIcons() {
        new LoadIconsTask(this).execute();
    }

    static class LoadIconsTask extends AsyncTask<Void, Object, Void> {

        final RecentAppWhitelist whitelist;

        public LoadIconsTask(RecentAppWhitelist whitelist) {
            this.whitelist = whitelist;
        }

        @Override
        protected Void doInBackground(Void... params) {
            PackageManager pm = whitelist.getPackageManager();
            // Walks mApps off the UI thread; by now the load task has finished adding to it.
            for (App app : whitelist.mApps) {
                try {
                    Drawable d = app.ainfo.loadIcon(pm);
                    // App and drawable travel as two plain Objects, and onProgressUpdate casts
                    // them back by position.
                    publishProgress(app, d);
                } catch (Throwable e) {
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            try {
                App a = (App) values[0];
                a.icon = (Drawable) values[1];
                whitelist.adapter.notifyDataSetChanged();
            } catch (Throwable th) {
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        LocaleUtil.setLocale(this);

        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recent_appwhitelist);
        mListView = (ListView) findViewById(R.id.list);
        mListView.setOnItemClickListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViewData();

    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // Ignores positions outside the adapter's current range.
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }

        App a = adapter.getItem(position);
        // Flip then persist, so an unchecked app becomes excluded and a checked one is included
        // again.
        a.isSelected = !a.isSelected;

        PrefValue.setExcluded(getApplicationContext(), a.ainfo.packageName,
                a.isSelected);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        // The home arrow enabled in onCreate closes this screen; the call still falls through to
        // the superclass.
        case android.R.id.home:
            finish();
            break;
        }

        return super.onOptionsItemSelected(item);
    }

}
