/*
 * Stand-in (not the real library) for the root check helper of the root shell library the app was
 * built with; it answers from the su stand-in a_2.
 */
package com.c.a;

public class RootUtils {
    private RootUtils() {
    }

    public static boolean isRootAvailable() {
        return a_2.d();
    }

    public static boolean hasRootAccess() {
        return a_2.c();
    }
}
