/*
 * Re-registers the device with the app's current session through TokenRegistrar whenever Firebase
 * reports a refreshed instance-ID token.
 */
package jp.co.jalmevel.emtgapp.fcm;

import registration.TokenRegistrar;

import com.google.firebase.iid.FirebaseInstanceIdService;

import jp.co.jalmevel.emtgapp.EMTGApplication;

/**
 * InstanceIDListenerService
 */

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        new TokenRegistrar().register(this, ((EMTGApplication) getApplication()).getSession());
    }
}
