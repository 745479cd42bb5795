/*
 * Reads Settings.Secure.ANDROID_ID through the given context's content resolver.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id, sent with the user id.
 */
public final class DeviceId {

    private DeviceId() {
    }

    public static String get(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes an empty string, so callers always get a string.
        return id == null ? "" : id;
    }
}
