/*
 * Reads the current token from FirebaseInstanceId, logs it together with the session, and stores
 * it under "token" in private preferences. apply updates the in-memory values at once and writes
 * to disk in the background.
 */
package registration;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import app.log.Logger;

/**
 * Keeps the device's current push token in the "push_info" preferences when it is refreshed.
 */
public class TokenRegistrar {

    public void register(Context context, Object session) {
        String token = FirebaseInstanceId.getInstance().getToken();
        Logger.DELEGATE.log("register token:" + token + " session:" + session);
        context.getSharedPreferences("push_info", Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .apply();
    }
}
