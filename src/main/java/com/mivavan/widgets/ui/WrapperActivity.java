/*
 * Hosts one settings fragment chosen by the int extra "f". The "0" extra is a flag set; bit 1
 * hides the window title. getIntent and start build the same intent, so callers choose the screen
 * by number.
 */
package com.mivavan.widgets.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.clearrecentapp.RecentAppCleanerSetting;
import com.mivavan.widgets.actions.wirelessadb.WirelessADBSettingFragment;

public class WrapperActivity extends BaseActivity {
    private void addFragment(int titleRes, Fragment f) {
        setTitle(titleRes);
        getFragmentManager().beginTransaction().replace(R.id.content, f).commitAllowingStateLoss();
    }

    public static Intent getIntent(Context context, int fragment, int flag) {
        return new Intent(context, WrapperActivity.class).putExtra("f", fragment).putExtra("0", flag);
    }

    public static void start(Context context, int fragment, int flag) {
        context.startActivity(new Intent(context, WrapperActivity.class).putExtra("f", fragment).putExtra("0", flag));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and setContentView. A flag of
        // 3 gives 3 & 1 = 1, so the title is hidden; with no extra the default is 0 and the title
        // stays.
        if ((getIntent().getIntExtra("0", 0) & 1) != 0) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrapper);
        // A missing "f" gives 0, which shows the settings screen. Values other than 0, 1 and 2
        // leave the content area empty.
        switch (getIntent().getIntExtra("f", 0)) {
            case 1:
                addFragment(R.string.clear_recent_apps, new RecentAppCleanerSetting());
                break;
            case 0:
                addFragment(R.string.settings, new SettingFragment());
                break;
            case 2:
                addFragment(R.string.wireless_adb, new WirelessADBSettingFragment());
                break;
        }
    }
}
