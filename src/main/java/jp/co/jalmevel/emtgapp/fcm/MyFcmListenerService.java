package jp.co.jalmevel.emtgapp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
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

    /**
     * Builds and posts a notification for an incoming push. It fills the data map, records that a
     * push arrived, refreshes the badge, then posts the notification under a fresh id.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map<String, String> data = message.getData();
        if (data == null) {
            data = new HashMap<>();
        }
        Logger.DELEGATE.log("from:" + from);
        Logger.DELEGATE.log("data:" + data.toString());
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        preferenceStore.setNotificationReceived(true);

        EMTGApplication application = (EMTGApplication) getApplication();
        if (application.badgeListener != null) {
            application.badgeListener.refreshBadgeCount(true);
        }

        RemoteMessage.Notification notificationContent = message.getNotification();
        String str3 = notificationContent != null ? notificationContent.getTitle() : null;
        // The title and body come from the notification payload first. Empty values fall back to
        // the data keys "title" and "message", which give "" when absent.
        if (TextUtils.isEmpty(str3)) {
            str3 = getMapString(data, "title");
        }
        String str4 = notificationContent != null ? notificationContent.getBody() : null;
        if (TextUtils.isEmpty(str4)) {
            str4 = getMapString(data, "message");
        }
        String mapString = getMapString(data, "scheme");
        String mapString2 = getMapString(data, "url");
        Logger.DELEGATE.log("sendNotification : " + str3 + ", body=" + str4 + ", scheme=" + mapString + ", url=" + mapString2);
        Intent intent = null;
        // A "url" entry overrides a "scheme" entry, because the url check runs last. With neither
        // entry, PushActivity opens with an empty URL.
        if (!TextUtils.isEmpty(mapString)) {
            intent = new Intent(this, CustomSchemeActivity.class);
            intent.addFlags(335544320);
            intent.setAction("com.dish_web.fc.CUSTOM_SCHEME");
            intent.putExtra("com.dish_web.fc.custom_scheme.launch", mapString);
        }
        if (intent == null) {
            intent = new Intent(this, PushActivity.class);
            intent.putExtra("INTENT_EXTRA_NOTIFICATION_URL", "");
        }

        if (!TextUtils.isEmpty(mapString2)) {
            intent = new Intent(this, PushActivity.class);
            intent.putExtra("INTENT_EXTRA_NOTIFICATION_URL", mapString2);
        }

        int nextNotificationId = nextNotificationId();
        PendingIntent activity;
        // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added there;
        // both use FLAG_UPDATE_CURRENT. The request code is the id drawn above for this push, so
        // each notification keeps its own PendingIntent and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            activity = PendingIntent.getActivity(this, nextNotificationId, intent, 33554432 | 134217728);
        } else {
            activity = PendingIntent.getActivity(this, nextNotificationId, intent, 134217728);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.app_name));
        builder.setAutoCancel(true);
        builder.setContentTitle(TextUtils.isEmpty(str3) ? getString(R.string.app_name) : str3);
        builder.setContentText(str4);
        builder.setTicker(str4);
        builder.setSmallIcon(R.drawable.notificationicon);
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.notificationicon);
        builder.setLargeIcon(decodeResource);
        builder.setContentIntent(activity);
        if (Build.VERSION.SDK_INT < 26) {
            builder.setFullScreenIntent(PendingIntent.getActivity(this, nextNotificationId, new Intent(), 134217728), false);
        }
        Notification notification = builder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The channel id and name are both the app name, the same string passed to the builder.
        // Creating a channel that already exists does not change its importance, so importance 4
        // only takes effect on first creation.
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence string = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), string, 4);
            ((NotificationManager) getSystemService("notification")).createNotificationChannel(notificationChannel);
        }
        // A second id is drawn here. The posted notification uses this id, not the one used as the
        // request codes.
        int nextNotificationId2 = nextNotificationId();
        notificationManager.notify(nextNotificationId2, notification);
    }

    /**
     * Returns "" for a missing key or a non-String value, never null.
     */
    public static String getMapString(Map<String, String> map, String str) {
        Object obj = map.get(str);
        return obj instanceof String ? (String) obj : "";
    }

    /**
     * 次の Notification ID を取得.
     *
     * @return 次の Notification ID
     */
    public final synchronized int nextNotificationId() {
        byte[] keyBytes = PreferenceStore.KEY_BYTES;
        // The stored id defaults to 0, so the first call returns 1.
        int i = getSharedPreferences("push_info", 0).getInt("notification_id", 0);
        int i2 = 0;
        // A stored MAX_VALUE or negative value wraps to 0, so ids stay non-negative and never
        // overflow. The method is synchronized, so two calls on this instance cannot hand out the
        // same value.
        if (!(i == Integer.MAX_VALUE || i < 0)) {
            i2 = i + 1;
        }
        PreferenceStore.saveNotificationId(this, i2);
        Logger.DELEGATE.log("getNextNotificationId=" + i2);
        return i2;
    }
}
