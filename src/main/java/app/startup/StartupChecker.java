/*
 * Registers the push token for the session held by the application, and skips the step on devices
 * without working Play services.
 */
package app.startup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import crypto.keystore.ApiClient;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import registration.TokenRegistrar;

/**
 * Run once the first screen shows: where Play services are available, the device's push token is
 * registered for the current session (a later refresh registers it again).
 */
public class StartupChecker {

    public void check(MainActivity activity, ApiClient apiClient) {
        // Any result other than SUCCESS skips registration, and this method does not retry.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            return;
        }
        // The application must be an EMTGApplication, since it is cast to get the session.
        new TokenRegistrar().register(activity, ((EMTGApplication) activity.getApplication()).getSession());
    }
}
