/*
 * Holds the fixed, read-only list of the app's own URL scheme prefixes; the list order gives the
 * index that DialogUtils.getSchemeIndex returns.
 */
package app.scheme;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's own URL schemes. A URL that starts with one of them carries the page to open after
 * the prefix.
 */
public final class SchemeRegistry {

    public static final List<String> schemes = Collections.unmodifiableList(Arrays.asList("dishfc://", "emtgapp://"));

    private SchemeRegistry() {
    }
}
