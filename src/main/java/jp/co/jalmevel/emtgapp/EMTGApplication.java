/*
 * Initialises AppConfig and builds the ApiClient in onCreate, then hands it out through
 * getApiClient. badgeListener forwards each badge update to callback; when no callback is set, the
 * update is dropped.
 */
package jp.co.jalmevel.emtgapp;

import android.app.Application;

import api.client.DefaultApiClients;
import app.util.AppConfig;
import crypto.keystore.ApiClient;

/**
 * Builds the API client once, at start, and hands the same one to every screen. A push sets the
 * notice badge through badgeListener; the menu listens through callback while it is shown.
 */
public class EMTGApplication extends Application {

    /**
     * The menu's hook while it is shown; a new notice sets its badge.
     */
    public interface Callback {
        void refreshBadgeCount(boolean incoming);
    }

    public Callback callback;

    public final Callback badgeListener = new Callback() {
        @Override
        public void refreshBadgeCount(boolean incoming) {
            // callback is read on each call, so a callback set later still gets updates, and null
            // means that nothing is listening.
            if (callback != null) {
                callback.refreshBadgeCount(incoming);
            }
        }
    };

    private ApiClient apiClient;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        apiClient = new ApiClient(new DefaultApiClients(this));
    }

    public ApiClient getApiClient() {
        // Returns null until onCreate has run.
        return apiClient;
    }

    /**
     * The login session the API calls and push registration go with.
     */
    public String getSession() {
        return AppConfig.getSessionId();
    }
}
