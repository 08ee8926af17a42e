/*
 * Runs as a Robolectric lifecycle plugin before each application setup. Fields are named by
 * strings and set to null by reflection, so renaming a listed class or field makes every test fail
 * with IllegalStateException.
 */
package com.mivavan.widgets;

import com.c.a.a_2;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test starts as a fresh install: the app's process-wide singletons, which Robolectric keeps
 * across tests, are dropped, and the root shell stand-in is rooted and empty again, before the
 * application is set up again.
 */
public class FreshInstall implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        clear("com.mivavan.widgets.db.DbHelper", "instance");
        clear("com.mivavan.widgets.util.Config", "instance");
        clear("com.mivavan.widgets.util.TetherUtil", "sInstance");
        // Each test starts from this state even if an earlier test called setRoot(true, false).
        a_2.setRoot(true, true);
        a_2.clearCommands();
    }

    /**
     * setAccessible lets this reach private static fields. Passing null as the instance works only
     * because the fields are static.
     */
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
