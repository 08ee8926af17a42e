package com.mivavan.widgets;

import android.os.Build;

import com.belrolia.application.LibraryApplication;
import com.belrolia.model.ActionFactoryHelper;
import com.mivavan.widgets.actions.RootWidgetActionFactory;

/**
 * The manifest's application. Holds the platform level flags the app's code branches on and sets
 * up the app's action factory for the shared library.
 */
public class WidgetApp extends LibraryApplication {

    public static final boolean API16 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean API19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    public static final boolean API21 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * True while NotificationCleanerService is bound as a notification listener.
     */
    public static boolean mNotificationServiceEnabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ActionFactoryHelper.set(new RootWidgetActionFactory());
    }
}
