package jp.co.jalmevel.emtgapp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dish_web.fc.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.HashMap;
import java.util.Map;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.PushActivity;

import crypto.keystore.PreferenceStore;

import collection.ArrayBackedMap;

import logging.Logger;

import compat.NotificationBuilder;
import compat.NotificationManagerWrapper;

import pushmessage.PushMessage;
import pushmessage.PushParams;

/**
 * FcmListenerService.
 */

public class MyFcmListenerService extends FirebaseMessagingService {

    /**
     * Builds and posts a notification for an incoming push. It fills the data map, records that a
     * push arrived, refreshes the badge, then posts the notification under a fresh id.
     */
    @Override
    public void e(PushMessage message) {
        String from = message.bundle.getString("from");
        // If no data map is attached, one is rebuilt from the bundle. Only String values are kept,
        // and reserved keys (google., gcm., from, message_type, collapse_key) are dropped.
        if (message.data == null) {
            message.data = new ArrayBackedMap<>();
            Bundle bundle = message.bundle;
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                if (obj instanceof String) {
                    String str2 = (String) obj;
                    if (!str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        message.data.put(str, str2);
                    }
                }
            }
        }
        Map<String, String> data = message.data;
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

        // Notification payload is parsed lazily from the message bundle
        if (message.notification == null && PushParams.hasNotification(message.bundle)) {
            message.notification = new PushMessage.NotificationContent(message.bundle, null);
        }
        PushMessage.NotificationContent notificationContent = message.notification;
        String str3 = notificationContent != null ? notificationContent.title : null;
        // The title and body come from the notification payload first. Empty values fall back to
        // the data keys "title" and "message", which give "" when absent.
        if (TextUtils.isEmpty(str3)) {
            str3 = getMapString(data, "title");
        }
        String str4 = notificationContent != null ? notificationContent.body : null;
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
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there;
        // older versions use FLAG_UPDATE_CURRENT. Request code 0 means every push reuses one
        // PendingIntent and replaces its extras.
        if (Build.VERSION.SDK_INT >= 31) {
            activity = PendingIntent.getActivity(this, 0, intent, 33554432);
        } else {
            activity = PendingIntent.getActivity(this, 0, intent, 134217728);
        }
        NotificationBuilder builder = new NotificationBuilder(this, getString(R.string.app_name));
        builder.setFlag(16, true);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(str4);
        builder.notification.tickerText = NotificationBuilder.limitLength(str4);
        builder.notification.icon = R.drawable.notificationicon;
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.notificationicon);
        // Below API 27 the large icon is scaled down to fit the compat maximum size, keeping its
        // aspect ratio. Example: a 128x96 icon with a 64x64 limit gives min(0.5, 0.667) = 0.5, so
        // 64x48. Math.max(1, ...) avoids dividing by zero.
        if (decodeResource != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = builder.context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
            if (decodeResource.getWidth() > dimensionPixelSize || decodeResource.getHeight() > dimensionPixelSize2) {
                double min = Math.min(((double) dimensionPixelSize) / ((double) Math.max(1, decodeResource.getWidth())), ((double) dimensionPixelSize2) / ((double) Math.max(1, decodeResource.getHeight())));
                decodeResource = Bitmap.createScaledBitmap(decodeResource, (int) Math.ceil(((double) decodeResource.getWidth()) * min), (int) Math.ceil(min * ((double) decodeResource.getHeight())), true);
            }
        }
        builder.largeIcon = decodeResource;
        builder.contentIntent = activity;
        if (Build.VERSION.SDK_INT < 26) {
            builder.fullScreenIntent = PendingIntent.getActivity(this, nextNotificationId, new Intent(), 134217728);
            builder.setFlag(128, false);
        }
        Notification notification = builder.build();
        NotificationManagerWrapper notificationManager = new NotificationManagerWrapper(this);
        // The channel id and name are both the app name, the same string passed to the builder.
        // Creating a channel that already exists does not change its importance, so importance 4
        // only takes effect on first creation.
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence string = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), string, 4);
            ((NotificationManager) getSystemService("notification")).createNotificationChannel(notificationChannel);
        }
        // A second id is drawn here. The posted notification uses this id, not the one used as the
        // full-screen request code.
        int nextNotificationId2 = nextNotificationId();
        Bundle bundle2 = notification.extras;
        // Notifications flagged for the side channel go to the shared dispatcher, which is created
        // lazily under the lock. Any system notification with the same id is then cancelled.
        if ((bundle2 != null && bundle2.getBoolean("android.support.useSideChannel")) ? true : false) {
            NotificationManagerWrapper.NotifyRequest notifyRequest = new NotificationManagerWrapper.NotifyRequest(getPackageName(), nextNotificationId2, null, notification);
            synchronized (NotificationManagerWrapper.SIDE_CHANNEL_LOCK) {
                if (NotificationManagerWrapper.sideChannelDispatcher == null) {
                    NotificationManagerWrapper.sideChannelDispatcher = new NotificationManagerWrapper.SideChannelDispatcher(getApplicationContext());
                }
                NotificationManagerWrapper.sideChannelDispatcher.handler.obtainMessage(0, notifyRequest).sendToTarget();
            }
            notificationManager.manager.cancel(null, nextNotificationId2);
            return;
        }
        notificationManager.manager.notify(null, nextNotificationId2, notification);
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
