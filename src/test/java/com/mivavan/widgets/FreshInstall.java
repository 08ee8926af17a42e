package com.mivavan.widgets;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test starts as a fresh install: the app's process-wide singletons, which Robolectric keeps
 * across tests, are dropped before the application is set up again.
 */
public class FreshInstall implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        clear("com.mivavan.widgets.db.DbHelper", "instance");
        clear("com.mivavan.widgets.util.Config", "instance");
        clear("com.mivavan.widgets.util.TetherUtil", "sInstance");
    }

    private static void clear(String type, String name) {
        try {
            Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
