/*
 * Process-wide settings held in one mutable singleton, whose fields other code reads and writes
 * directly. The static getters read that same instance. init must run before getSessionId can
 * return a stored id.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.MenuResult;
import app.scheme.SchemeRegistry;

/**
 * The app's configuration: the API address, the user agent, the signed-in user's ids, the white
 * list and schemes the web pages use, and the last menu result. The session id is read from the
 * "EmtgPreferences" file, where the login stores it.
 */
public final class AppConfig {

    public static final AppConfig instance = new AppConfig();

    /**
     * The content API's base URL. The system property "emtg.api.base_url" points the app at
     * another server (a test's or a local stand-in's).
     */
    public String apiBaseUrl = System.getProperty("emtg.api.base_url", "https://api.service.example/");

    public String userAgent = "EmtgApp/1.1.3";

    /**
     * The user's id ("APP-UID") and the device's id, set on each resume.
     */
    public String uid = "";
    public String deviceId = "";

    public MenuResult menuResult;
    public boolean reloadRequired;

    /**
     * Shares SchemeRegistry's read-only list, so adding to it through this field throws.
     */
    public List<String> schemes = SchemeRegistry.schemes;

    /**
     * Hosts the in-app web view keeps; other pages open in the browser.
     */
    public List<String> defaultWhiteList = new ArrayList<>(Arrays.asList("fc.artist.example", "npf.portal.example"));

    /**
     * When true, white list entries match as URL prefixes (or suffixes with a leading ".*"),
     * otherwise as host names.
     */
    public boolean prefixMatch = false;

    public SharedPreferences preferences;

    public static void init(Context context) {
        // MODE_PRIVATE keeps the file to this app; a later call replaces the preferences object.
        instance.preferences = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE);
    }

    public static String getSessionId() {
        SharedPreferences prefs = instance.preferences;
        // Returns an empty string both before init and when no id is stored.
        return prefs == null ? "" : prefs.getString("emtg_login_session_id", "");
    }

    public static String getAid() {
        return instance.deviceId;
    }

    public static String getUserAgentSuffix() {
        // The leading space lets the result be appended straight onto another user agent string.
        return " " + instance.userAgent;
    }

    /**
     * Points are added only for a known user.
     */
    public static boolean isPointEnabled() {
        // False for a null or empty uid; uid starts empty, so points stay off until it is set.
        return instance.uid != null && !instance.uid.isEmpty();
    }
}
