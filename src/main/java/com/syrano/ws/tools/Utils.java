/*
 * Holds a null-or-empty check for strings, where null and "" both count as empty.
 */
package com.syrano.ws.tools;

public class Utils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
