/*
 * Null-or-empty check; a whitespace-only string counts as non-empty.
 */
package com.app.utils;

public class StringUtil {

    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }
}
