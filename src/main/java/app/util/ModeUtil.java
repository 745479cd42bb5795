/*
 * Converts 1-based mode and view-type numbers to 0-based indexes and compares modes; getMode,
 * ordinal and toIndex all subtract one, and the three comparisons all come down to plain equality.
 */
package app.util;

/**
 * The app's modes and view types are numbered from 1; their index (ordinal) is one less.
 */
public final class ModeUtil {

    private ModeUtil() {
    }

    public static int getMode(int value) {
        // Mode 1 gives index 0; a value of 0 gives -1, because there is no range check.
        return value - 1;
    }

    public static int ordinal(int value) {
        return getMode(value);
    }

    public static int toIndex(int value) {
        return getMode(value);
    }

    public static boolean isMode(int mode, int value) {
        return mode == value;
    }

    public static boolean matches(int value, int mode) {
        // The argument order differs from isMode, but equality is symmetric, so the result is the
        // same.
        return isMode(mode, value);
    }

    public static boolean isSameMode(int value, int mode) {
        return isMode(mode, value);
    }
}
