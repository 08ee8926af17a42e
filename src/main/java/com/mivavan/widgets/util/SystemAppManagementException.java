/*
 * Checked exception that carries only the message supplied by the caller.
 */
package com.mivavan.widgets.util;

public class SystemAppManagementException extends Exception {

    public SystemAppManagementException(String message) {
        super(message);
    }

}
