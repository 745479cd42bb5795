/*
 * Wraps three SharedPreferences files: the app state file holds the notice badge flag, the default
 * preferences hold settings, and a back-stack file keeps a count per name. pushTag and syncTag
 * work as a counter pair, where pushTag adds one and syncTag reads the count and resets it. The
 * notification id goes to a separate push_info file, opened in the static saveNotificationId.
 */
package crypto.keystore;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's stored state: first launch, coach view, the notice badge and the image cache key
 * (one file), the settings screen's values, the Back presses a tab still owes (by its content
 * name) and the push notification ids.
 */
public class PreferenceStore {

    public static final String NOTIFICATION_ID = "notification_id";

    public final SharedPreferences statePrefs;
    public final SharedPreferences settingsPrefs;
    public final SharedPreferences backStackPrefs;

    public PreferenceStore(Context context) {
        statePrefs = context.getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE);
        settingsPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        backStackPrefs = context.getSharedPreferences("emtg_back_stack", Context.MODE_PRIVATE);
    }

    /**
     * Set when a push arrives, cleared when the notice is opened; the menu shows the badge.
     */
    public void setPushNotificationIncoming(boolean incoming) {
        // apply writes to disk asynchronously, while the in-memory value is updated at once.
        statePrefs.edit().putBoolean("push_notification_incoming", incoming).apply();
    }

    public void setNotificationReceived(boolean received) {
        setPushNotificationIncoming(received);
    }

    /**
     * The notice has been read: its notifications are taken down.
     */
    public static void notifyNoticeRead(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and in that case nothing is cancelled.
        if (manager != null) {
            // cancelAll takes down every notification this app has posted, not only those of the
            // notice.
            manager.cancelAll();
        }
    }

    public static void saveNotificationId(Context context, int id) {
        // A new id replaces the previous one.
        context.getSharedPreferences("push_info", Context.MODE_PRIVATE).edit().putInt(NOTIFICATION_ID, id).apply();
    }

    /**
     * One more Back press for the tab, held until it starts again.
     */
    public synchronized void pushTag(String name) {
        // The read and the write happen under this object's lock, and commit writes synchronously,
        // so two pushTag calls cannot both read the same count; a name with no count starts from
        // 0.
        backStackPrefs.edit().putInt(name, backStackPrefs.getInt(name, 0) + 1).commit();
    }

    /**
     * The Back presses the tab still owes; the count starts again at 0.
     */
    public synchronized int syncTag(String name) {
        int count = backStackPrefs.getInt(name, 0);
        // Removing the key resets the count to 0; a name that was never pushed returns 0.
        backStackPrefs.edit().remove(name).commit();
        return count;
    }
}
