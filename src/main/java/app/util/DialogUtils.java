/*
 * Static helpers shared by the screens. They classify URLs by the app's scheme prefixes, launch
 * intents that report failure instead of throwing, and route dialogs through show so the singleton
 * tracks the one on screen. handleScheme ties these together: a browser check, then the scheme
 * type, then a confirm dialog, a log entry or a web page pushed onto MainActivity.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dish_web.fc.R;

import app.callback.AddPointView;
import app.log.Logger;
import app.scheme.SchemeRegistry;
import app.web.SimpleWebFragment;
import app.web.WebFragment;

import jp.co.jalmevel.emtgapp.activities.MainActivity;

/**
 * Sorts URLs by scheme and opens them outside the app, shows the app's small dialogs (one at a
 * time, so it can be dismissed when the screen stops) and holds the list placeholder state.
 * <p>
 * Scheme types: 0 another app's scheme (opened outside, after a confirm from the QR reader), 1 one
 * of the app's own schemes with a page after it, 2 a scheme with nothing to open, 3 a web page.
 * URL types: 0 the app's own scheme, 1 the ticket plug-in's scheme, 2 any other non-web scheme,
 * 3 a web page (the browser's candidates).
 */
public final class DialogUtils {

    /**
     * Holds the tracked dialog, which the static show and the dismiss method share.
     */
    public static final DialogUtils instance = new DialogUtils();

    /**
     * The lists' placeholder state: 1 shows placeholders only, without loading.
     */
    public static int mode = 0;

    /**
     * The last dialog that show created, or null after dismiss.
     */
    public AlertDialog dialog;

    private DialogUtils() {
    }

    public static int getSchemeIndex(String url) {
        if (url == null) {
            return -1;
        }
        for (int i = 0; i < SchemeRegistry.schemes.size(); i++) {
            if (url.startsWith(SchemeRegistry.schemes.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static int schemeIndex(String url) {
        return getSchemeIndex(url);
    }

    public static int findSchemeIndex(String url) {
        return getSchemeIndex(url);
    }

    public static int getSchemeType(String url) {
        if (TextUtils.isEmpty(url)) {
            return 2;
        }
        int index = getSchemeIndex(url);
        if (index != -1) {
            return url.length() > SchemeRegistry.schemes.get(index).length() ? 1 : 2;
        }
        String scheme = Uri.parse(url).getScheme();
        // A URL without a scheme, such as "/path", is type 2.
        if (scheme == null) {
            return 2;
        }
        // The scheme is compared exactly as parsed, so other letter cases of http fall through to
        // type 0.
        if (scheme.equals("http") || scheme.equals("https")) {
            return 3;
        }
        // Any other scheme, such as "tel:123", is another app's and is type 0.
        return 0;
    }

    public static int schemeType(String url) {
        return getSchemeType(url);
    }

    public static int getUrlType(String url) {
        // The app's own prefixes are checked before the parsed scheme; a null URL skips parsing
        // and ends as type 2.
        if (getSchemeIndex(url) != -1) {
            return 0;
        }
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if ("myapp".equals(scheme)) {
            return 1;
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return 3;
        }
        return 2;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        // A missing handler and a refused launch are both logged under the app's tag and return
        // false, so callers may ignore the result.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.instance.warn("no activity for " + intent, new Object[0]);
            return false;
        }
    }

    public static boolean openExternal(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return startActivitySafely(context, intent);
    }

    public static void showUrl(Context context, String url) {
        openExternal(context, url);
    }

    public static void callPhone(Context context, String number) {
        // ACTION_CALL dials at once and needs the call permission; without it the launch fails, is
        // logged, and returns false.
        startActivitySafely(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    public static void showCallConfirm(Context context, String number, DialogInterface.OnClickListener onCall) {
        // The cancel button has no listener, so it only closes the dialog.
        show(new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_call_confirm_message, number))
                .setPositiveButton(R.string.ok, onCall)
                .setNegativeButton(R.string.cancel, null));
    }

    /**
     * Asks before a URL of another app's scheme leaves the app.
     */
    public static void showSchemeDialog(final Context context, final String url) {
        show(new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_open_other_app_message, url))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL is opened as given, with no second check of its scheme.
                        openExternal(context, url);
                    }
                })
                .setNegativeButton(R.string.cancel, null));
    }

    /**
     * A tapped notification opens the main screen with its URL, as a custom scheme or a page.
     */
    public static void openNotificationUrl(Context context, String url, boolean isScheme) {
        Intent intent = MainActivity.createClearTopIntent(context);
        // Exactly one of the two extras is set, chosen by isScheme.
        intent.putExtra(isScheme ? "aimyong_custom_scheme" : "aimyong_niotif_url", url);
        startActivitySafely(context, intent);
    }

    /**
     * A held scheme from MainActivity's intent, decided as the QR reader decides a scanned URL:
     * pages outside the web white list leave for the browser, another app's scheme asks first,
     * one of the app's own schemes opens the page after its prefix, a web page opens as it is,
     * anything else is dropped.
     */
    public static void handleScheme(MainActivity activity, String url) {
        // url must not be null, since it is parsed first; a URL the browser check takes ends here,
        // before any scheme handling.
        if (WebFragment.tryLaunchBrowser(activity, AppConfig.instance.defaultWhiteList, Uri.parse(url), 0)) {
            return;
        }
        int type = getSchemeType(url);
        if (type == 0) {
            showSchemeDialog(activity, url);
            return;
        }
        if (type == 1) {
            url = url.substring(SchemeRegistry.schemes.get(getSchemeIndex(url)).length());
        } else if (type != 3) {
            // Type 2 (a bare prefix, an empty URL or no scheme) is only logged.
            Logger.instance.warn("Url scheme only. url:" + url, new Object[0]);
            return;
        }
        // Only types 1 and 3 reach this line, and each opens in a new simple web page that slides
        // up.
        activity.replaceFragment(SimpleWebFragment.newInstance(url, null, true, 0, null),
                AddPointView.Transition.SLIDE_UP_FROM_BOTTOM);
    }

    public static void show(AlertDialog.Builder builder) {
        // The previous dialog is closed first, so at most one dialog made through show is on
        // screen.
        instance.dismiss();
        instance.dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss does nothing.
        dialog = null;
    }
}
