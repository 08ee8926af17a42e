/*
 * get ignores its Context and lazily stores a SharedActionFactory when none is set; set(null)
 * makes the next get build a new one.
 */
package com.belrolia.model;

import android.content.Context;

/**
 * Holds the factory the program sets up; SharedActionFactory until one is set.
 */
public class ActionFactoryHelper {

    private static ActionFactory sFactory;

    public static ActionFactory get(Context context) {
        if (sFactory == null) {
            sFactory = new SharedActionFactory();
        }
        return sFactory;
    }

    public static void set(ActionFactory factory) {
        sFactory = factory;
    }
}
