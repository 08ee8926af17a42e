package com.mivavan.about.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivavan.util.LocaleUtil;

/**
 * Base of the app's screens: applies the language chosen in the settings before the screen builds
 * its views.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocaleUtil.setLocale(this);
        super.onCreate(savedInstanceState);
    }
}
