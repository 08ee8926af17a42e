/*
 * Both overloads of e have empty bodies, so calls to them have no effect.
 */
package com.mivavan.widgets.util;

public class Logging {
    public static void e(String format, Object... args) {
    }

    public static void e(Throwable e) {
    }
}
