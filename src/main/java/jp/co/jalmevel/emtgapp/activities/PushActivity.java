/*
 * Forwards a notification tap to MainActivity and finishes at once; the intent it builds depends
 * on whether a URL extra is present.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opened by a tapped push notification. It hands the notification URL on to MainActivity, which
 * reads it as its "aimyong_niotif_url" extra, and closes itself.
 */
public class PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null URL and an empty URL both count as no URL below.
        String url = getIntent().getStringExtra("INTENT_EXTRA_NOTIFICATION_URL");
        // A push without a URL just brings the app to the front.
        Intent intent = TextUtils.isEmpty(url)
                ? MainActivity.createClearTopIntent(this)
                : MainActivity.createNotificationIntent(this, url);
        startActivity(intent);
        // Finishing right after starting MainActivity keeps this empty screen out of the Back
        // path.
        finish();
    }
}
