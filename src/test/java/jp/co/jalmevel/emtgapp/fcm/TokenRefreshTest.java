/*
 * Seeds Firebase Instance ID's token store the way a device would hold it and starts the default
 * FirebaseApp through its init provider. It then calls onTokenRefresh and checks that the token
 * was copied into the "push_info" preferences under "token". The seeding has to come before the
 * service runs, because the held token is the only token the refresh can find here.
 */
package jp.co.jalmevel.emtgapp.fcm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dish_web.fc.R;
import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A token refresh stores the token that Firebase Instance ID holds under the "push_info" preferences. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    @Test
    public void refreshStoresTheInstanceIdToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's state: Instance ID's own store already holds this app version's token from Play services.
        new File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile();
        // appVersion is read from the running package's versionCode, so the seeded entry belongs
        // to this build.
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        String held = new JSONObject().put("token", "fcm-token-1").put("appVersion", version)
                .put("timestamp", System.currentTimeMillis()).toString();
        // The key is built from the gcm_defaultSenderId resource, so it names the sender the app
        // is configured with.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", held).commit();
        // The host starts the manifest's provider, which initializes the default FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);

        // create() runs only onCreate, and the refresh is then invoked directly rather than
        // triggered.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onTokenRefresh();

        // The null default means a missing token fails the assertion instead of matching anything.
        assertEquals("fcm-token-1", app.getSharedPreferences("push_info", Context.MODE_PRIVATE).getString("token", null));
    }
}
