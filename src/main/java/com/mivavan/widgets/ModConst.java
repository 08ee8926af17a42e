package com.mivavan.widgets;

/**
 * Constants shared with the Xposed module.
 */
public class ModConst {

    /**
     * The Xposed module hooks this method to return true while it is active, so without an
     * active module it answers false.
     */
    public static boolean isXposedActive() {
        return false;
    }
}
