/*
 * Opens the URL carried by a broadcast Intent by handing it and its scheme flag to
 * DialogUtils.openNotificationUrl.
 */
package jp.co.jalmevel.emtgapp.fcm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.DialogUtils;

import app.log.Logger;

public class NotificationReceiver extends BroadcastReceiver {

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.DELEGATE.warn("Intent = null!");
            return;
        }
        // A missing scheme extra counts as false, and the niotif_url extra may be null.
        boolean is_scheme = intent.getBooleanExtra("scheme", false);
        String url = intent.getStringExtra("niotif_url");
        DialogUtils.openNotificationUrl(context, url, is_scheme);
    }
}
