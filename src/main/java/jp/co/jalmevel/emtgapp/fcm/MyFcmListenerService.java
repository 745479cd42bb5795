/*
 * Turns each incoming Firebase push into a local notification. onMessageReceived records that a
 * push arrived, asks the application's badge listener to refresh, and takes the title and body
 * from the notification payload or else from the data map. It then picks the activity to open from
 * the data's scheme and url keys and posts the notification on a high-importance channel. Ids come
 * from nextNotificationId, a synchronized counter kept in shared preferences.
 */
package jp.co.jalmevel.emtgapp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dish_web.fc.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.PushActivity;

import crypto.keystore.PreferenceStore;

import app.log.Logger;

/**
 * FcmListenerService.
 */

public class MyFcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map<String, String> data = message.getData();
        // A null data map is replaced by an empty one, so the lookups below return empty strings
        // instead of failing.
        if (data == null) {
            data = new HashMap<>();
        }
        Logger.DELEGATE.log("from:" + from);
        Logger.DELEGATE.log("data:" + data.toString());
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        preferenceStore.setNotificationReceived(true);

        EMTGApplication application = (EMTGApplication) getApplication();
        // The badge refresh is skipped when no listener is registered on the application.
        if (application.badgeListener != null) {
            application.badgeListener.refreshBadgeCount(true);
        }

        RemoteMessage.Notification notificationContent = message.getNotification();
        String title = notificationContent != null ? notificationContent.getTitle() : null;
        // Payload fields win; the data map's title and message keys are used only when those are
        // null or empty.
        if (TextUtils.isEmpty(title)) {
            title = getMapString(data, "title");
        }
        String body = notificationContent != null ? notificationContent.getBody() : null;
        if (TextUtils.isEmpty(body)) {
            body = getMapString(data, "message");
        }
        String scheme = getMapString(data, "scheme");
        String url = getMapString(data, "url");
        Logger.DELEGATE.log("sendNotification : " + title + ", body=" + body + ", scheme=" + scheme + ", url=" + url);
        // A non-empty scheme opens CustomSchemeActivity; otherwise PushActivity opens with an
        // empty URL. A non-empty url then replaces either intent, so a push carrying both a scheme
        // and a url opens PushActivity with that url.
        Intent intent = null;
        if (!TextUtils.isEmpty(scheme)) {
            intent = new Intent(this, CustomSchemeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.dish_web.fc.CUSTOM_SCHEME");
            intent.putExtra("com.dish_web.fc.custom_scheme.launch", scheme);
        }
        if (intent == null) {
            intent = new Intent(this, PushActivity.class);
            intent.putExtra("INTENT_EXTRA_NOTIFICATION_URL", "");
        }

        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(this, PushActivity.class);
            intent.putExtra("INTENT_EXTRA_NOTIFICATION_URL", url);
        }

        int nextNotificationId = nextNotificationId();
        PendingIntent activity;
        // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added there;
        // both use FLAG_UPDATE_CURRENT. The request code is the id drawn above for this push, so
        // each notification keeps its own PendingIntent and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            activity = PendingIntent.getActivity(this, nextNotificationId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            activity = PendingIntent.getActivity(this, nextNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The channel id is the app_name string, the same id used to create the channel below on
        // API 26 and up.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.app_name));
        builder.setAutoCancel(true);
        builder.setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        builder.setContentText(body);
        builder.setTicker(body);
        builder.setSmallIcon(R.drawable.notificationicon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notificationicon));
        builder.setContentIntent(activity);
        if (Build.VERSION.SDK_INT < 26) {
            builder.setFullScreenIntent(PendingIntent.getActivity(this, nextNotificationId, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT), false);
        }
        Notification notification = builder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and up the channel must exist before notify, or the notification is not
            // shown.
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }
        // A second id is drawn here. The posted notification uses this id, not the one used as the
        // request codes.
        notificationManager.notify(nextNotificationId(), notification);
    }

    /**
     * Returns the value only when it is a String, and an empty string for an absent key or a null
     * value, so callers never get null.
     */
    public static String getMapString(Map<String, String> map, String key) {
        Object obj = map.get(key);
        return obj instanceof String ? (String) obj : "";
    }

    /**
     * 次の Notification ID を取得.
     *
     * @return 次の Notification ID
     */
    public final synchronized int nextNotificationId() {
        // Adds one to the last stored id, which is 0 when none was stored, and wraps to 0 when the
        // stored value is MAX_VALUE or negative: 5 gives 6, nothing stored gives 1, MAX_VALUE
        // gives 0.
        int storedId = getSharedPreferences("push_info", MODE_PRIVATE).getInt("notification_id", 0);
        int nextId = 0;
        if (!(storedId == Integer.MAX_VALUE || storedId < 0)) {
            nextId = storedId + 1;
        }
        // The new id is saved before it is returned; synchronized keeps concurrent calls on this
        // service from reading the same value.
        PreferenceStore.saveNotificationId(this, nextId);
        Logger.DELEGATE.log("getNextNotificationId=" + nextId);
        return nextId;
    }
}
