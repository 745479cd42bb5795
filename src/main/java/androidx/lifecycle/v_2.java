package androidx.lifecycle;

/**
 * The app's small value helpers for entity fields that may be missing.
 */
public final class v_2 {

    private v_2() {
    }

    /**
     * A missing value reads as "".
     */
    public static String N0(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * A flag read from text or a boolean: true, "true" or "1".
     */
    public static boolean k0(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String s = N0(value).trim();
        return s.equals("1") || s.equalsIgnoreCase("true");
    }
}
