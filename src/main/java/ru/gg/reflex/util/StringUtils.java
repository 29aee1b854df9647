/*
 * True for null or zero-length strings; a string of only whitespace counts as non-empty.
 */
package ru.gg.reflex.util;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
