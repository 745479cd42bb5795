/*
 * Compares the installed version with the minimum and latest versions from the version API
 * response. isOlder computes both flags, which are fixed at construction.
 */
package app.version;

import android.text.TextUtils;

import jp.co.jalmevel.emtgapp.api.entities.EmtgVersionResponse;

/**
 * What the version API says about the installed app: below the oldest version that may still run
 * it must be updated (forceUpdate), below the newest one an update is only offered.
 */
public class VersionInfo {
    public final boolean forceUpdate;
    public final boolean hasNewVersion;

    public VersionInfo(String currentVersion, EmtgVersionResponse response) {
        // Set when the current version is older than minVersion, e.g. current "1.2" against min
        // "1.3" gives true.
        this.forceUpdate = isOlder(currentVersion, response.getMinVersion());
        this.hasNewVersion = isOlder(currentVersion, response.getLatestVersion());
    }

    /**
     * Dotted versions compare part by part as numbers ("1.1.3" is older than "1.10"); a missing
     * version is never newer.
     */
    public static boolean isOlder(String version, String other) {
        if (TextUtils.isEmpty(other)) {
            return false;
        }
        // split takes a regular expression, hence the escaped dot; a null version would throw
        // here, while an empty other has already returned false.
        String[] a = version.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so "1.2" and "1.2.0" compare as 1=1, 2=2, 0=0 and are
            // equal.
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                // The first differing part decides: "1.1.3" against "1.10" compares 1=1, then
                // 1<10, so the result is true.
                return x < y;
            }
        }
        // Equal versions are not older.
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
