/*
 * Handles page lifecycle and navigation events for a WebFragment's web view, keeping the
 * fragment's nav buttons, title, loading view and network-error state in step with each load.
 * onPageStarted records the url being loaded and resets loadOk. Either onReceivedError overload
 * clears loadOk through markLoadFailed, but only when the failing url is that same url.
 * onPageFinished then reads loadOk to either hide the loading view or show an error dialog. Link
 * taps go through handleUrl, which tries a fixed chain of rules in order and returns true when it
 * handled the url itself, or false to let the web view load it.
 */
package app.web;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dish_web.fc.R;

import app.callback.WebHostCallback;
import app.callback.AddPointView;
import app.log.Logger;
import app.util.DialogUtils;
import jp.co.jalmevel.emtgapp.fragments.player.MovieFragment;

public class PageClient extends WebViewClient {

    /**
     * Owning fragment; this class reads and writes its public fields (loadingView, knobView,
     * shouldResume, pendingPhone, hasNetworkError) directly.
     */
    public final WebFragment fragment;

    /**
     * View searched for R.id.title when a page finishes; WebFragment passes its toolbar here.
     */
    public final ViewGroup container;

    /**
     * True unless an error was reported for loadingUrl since the last onPageStarted. It starts
     * true, so a finish with no start counts as success.
     */
    public boolean loadOk;

    /**
     * Url of the main page being loaded: set at start, cleared at finish. While it is null,
     * markLoadFailed matches nothing and every error is ignored.
     */
    public String loadingUrl;

    public PageClient(WebFragment fragment, ViewGroup container) {
        super();
        this.fragment = fragment;
        this.container = container;
        this.loadOk = true;
        this.loadingUrl = null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        logNavigation("onPageFinished", Uri.parse(url));
        fragment.updateNavButtons();
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = container.findViewById(R.id.title);
            // A page whose title equals the menu url shows the label MY PAGE instead of that url.
            boolean isMyPage = title.equals("https://npf.portal.example/menu/site");
            titleView.setText(isMyPage ? "MY PAGE" : title);
        }
        if (loadOk) {
            fragment.hasNetworkError = false;
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.GONE);
            }
        } else {
            // The loading view is shown again on failure, so it stays up behind the error dialog.
            fragment.hasNetworkError = true;
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.VISIBLE);
            }
            fragment.showDialog(
                    R.string.dialog_network_error_title,
                    R.string.dialog_network_error_msg,
                    R.string.dialog_error_btn_close,
                    DialogCancelListener.INSTANCE
            );
        }
        // Cleared before the fragment callbacks, so errors reported after the finish no longer
        // change loadOk.
        loadingUrl = null;
        fragment.onPageLoaded(view, url);
        if (fragment.knobView != null) {
            fragment.knobView.setVisibility(View.GONE);
        }
        // Subclasses get the same success flag that chose between hiding the loading view and
        // showing the dialog.
        fragment.onPageLoadComplete(url, loadOk);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        logNavigation("onPageStarted", Uri.parse(url));
        fragment.updateNavButtons();
        // Reset for every load, so a failure on the previous page does not carry over to this one.
        loadOk = true;
        loadingUrl = url;
        if (fragment.knobView != null) {
            fragment.knobView.setVisibility(View.VISIBLE);
        }
    }

    @Deprecated
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Older callback form: only a url string is given, so it is parsed to match the newer
        // overload.
        logNavigation("onReceivedError", Uri.parse(failingUrl));
        markLoadFailed(Uri.parse(failingUrl));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError err) {
        // This form also reports subresource errors; markLoadFailed drops those because their url
        // differs from loadingUrl.
        logNavigation("onReceivedError", req.getUrl());
        markLoadFailed(req.getUrl());
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Fixed credentials are offered only to hosts whose name ends with the configured domain
        // string; every other host, and an empty host, is cancelled.
        if (!TextUtils.isEmpty(host) && host.endsWith(fragment.getString(R.string.emtg_web_domain))) {
            handler.proceed("BASIC_AUTH_USER", "BASIC_AUTH_PASSWORD");
        } else {
            handler.cancel();
        }
    }

    public final void markLoadFailed(Uri uri) {
        if (uri.toString().equals(loadingUrl)) {
            Logger.writer.debug("load page failed : " + loadingUrl);
            loadOk = false;
        }
    }

    /**
     * Accepts a null uri and logs it as "(null)". It always returns false, and no caller here uses
     * the result.
     */
    public final boolean logNavigation(String event, Uri uri) {
        Logger.writer.debug(event + "=" + (uri == null ? "(null)" : uri.toString()));
        return false;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP error statuses are only logged and do not touch loadOk, so a page served with an
        // error status still finishes as a success.
        logNavigation("onReceivedHttpError", request.getUrl());
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        logNavigation("onReceivedLoginRequest:" + realm, null);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Uses the platform default, which cancels the load.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads send the url to handleUrl, so old and new platform versions follow one
        // rule chain.
        return handleUrl(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(Uri.parse(url));
    }

    /**
     * Rules are tried in this order: subclass policy, close url, login redirect, bare login url,
     * AddPointView schemes, tel, mailto, pdf, HLS, external browser, then new view. The first rule
     * that applies decides the result. true means the web view must not load the url.
     */
    public final boolean handleUrl(Uri uri) {
        logNavigation("shouldOverrideUrlLoading", uri);
        // A policy of "no" lets the web view load the url, and "yes" swallows it. null or any
        // other value falls through to the later rules.
        String policy = fragment.getUrlPolicy(uri.toString());
        if (policy != null) {
            if (policy.equals("no")) {
                return false;
            } else if (policy.equals("yes")) {
                return true;
            }
        }

        if (fragment.getActivity() instanceof WebHostCallback) {
            // The close url ends the web flow in the host activity. If the host is not a
            // WebHostCallback, this rule is skipped and later rules see the url.
            if (uri.toString().startsWith("http://artistappwebviewclose/")) {
                Logger.writer.debug("WebView Close url: " + uri);
                String snsUid = "";
                String url = uri.toString();
                if (!TextUtils.isEmpty(url)) {
                    int start = url.indexOf("sns_uid=");
                    if (start >= 0) {
                        String[] urls = url.split("sns_uid=");
                        if (1 < urls.length) {
                            snsUid = urls[urls.length - 1];
                        }
                    }
                }
                ((WebHostCallback) fragment.getActivity()).onWebFinished(snsUid);
                return true;
            }
        }

        boolean skipFlg = false;
        String url = uri.toString();
        if (!TextUtils.isEmpty(url)) {
            int start = url.indexOf("https://secure.portal.example/site/1/login/");
            if (start >= 0) {
                String[] urls = url.split("\\?url=");
                if (1 < urls.length) {
                    skipFlg = true;
                }
            }
        }

        if (skipFlg) {
            final WebFragment fragment = this.fragment;
            // shouldResume acts as a one-shot flag. The first redirect opens the modal login and
            // clears the flag. Later redirects while it is false finish the flow with an empty
            // uid. reload and onVisibilityChanged(true) set it back.
            boolean isFirst = fragment.shouldResume;
            boolean isCallback = (fragment.getActivity() instanceof WebHostCallback);
            if (isFirst) {
                if (isCallback) {
                    fragment.shouldResume = false;
                    String iPassIdSession = "";
                    String iPassIdSessionUrl = uri.toString();
                    String[] urls = iPassIdSessionUrl.split("https://secure.portal.example/site/1/login/");
                    if (urls.length > 1) {
                        if (!TextUtils.isEmpty(urls[1])) {
                            iPassIdSession = urls[1];
                        }
                    }
                    ((WebHostCallback) fragment.getActivity()).showModalWeb(fragment, "myapp:///ticketsdk/ipass_login/site" + iPassIdSession);
                    return true;
                }
            } else {
                if (isCallback) {
                    ((WebHostCallback) fragment.getActivity()).onWebFinished("");
                    return true;
                }
            }
        }

        boolean menuFlg = false;
        url = uri.toString();
        if (!TextUtils.isEmpty(url)) {
            // Only the exact bare login url matches here. It loads the menu page in this same web
            // view through loadPage, so the identifying headers are sent with it.
            if (url.equals("https://secure.portal.example/site/1/login/")) {
                menuFlg = true;
            }
        }
        if (menuFlg) {
            this.fragment.getActivity().getApplicationContext();
            final String targetURL = "https://npf.portal.example/menu/site"
                    .replace("https://npf.portal.example", "https://npf.portal.example");
            this.fragment.loadPage(targetURL);
            return true;
        }

        if (fragment.getActivity() instanceof AddPointView) {
            // The host activity gets first refusal of custom schemes; anything it declines
            // continues down the chain.
            if (((AddPointView) fragment.getActivity()).shouldHandleUri(uri)) {
                Logger.writer.debug("Found custom scheme : " + uri);
                return true;
            }
        }
        String scheme = uri.getScheme();
        if (scheme.equals("tel")) {
            // Drops the "tel:" prefix: "tel:123" gives "123".
            final String number = uri.toString().substring(4);
            if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Without permission, the number is parked in pendingPhone and permission is
                // requested with code 1. WebFragment.onCallConfirm later takes the number and
                // clears it.
                fragment.pendingPhone = number;
                fragment.requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 1);
            } else {
                Context context = fragment.getContext();
                // The number is dialled only after the user confirms in the dialog.
                DialogUtils.showCallConfirm(context, number, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.callPhone(fragment.getContext(), number);
                    }
                });
            }
            return true;
        }
        if (scheme.equals("mailto")) {
            // mailto goes to a mail app through SENDTO and is never loaded in the page.
            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            Context context = fragment.getContext();
            DialogUtils.startActivitySafely(context, i);
            return true;
        }
        // Tested on the whole string, so "a.pdf?x=1" does not match. A failed viewer launch is
        // swallowed, but the url is still reported as handled, so the web view never loads the pdf
        // itself.
        if (uri.toString().endsWith(".pdf")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(uri, "application/pdf");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                fragment.startActivity(i);
            } catch (Exception e) {
                // ignore
            }
            return true;
        }
        if (uri.getPath() != null && uri.getPath().endsWith(".m3u8")) {
            // An HLS movie, which the web view does not play, plays full screen over the page.
            MovieFragment movie = new MovieFragment();
            // The arguments open the player modal, without autoplay, in link mode 1 (stored as 0).
            movie.setArguments(WebFragment.createArguments(uri.toString(), null, true, false, 1, null));
            fragment.navigate(movie, 3, true);
            return true;
        }
        // Decides between the external browser and staying in the app; it returns true only when a
        // browser activity was actually started.
        if (WebFragment.tryLaunchBrowser(fragment.getContext(), fragment.whiteList, uri, fragment.linkMode)) {
            return true;
        }
        if (fragment.openInNewView) {
            Logger.writer.debug("LinkToAnotherWebView : " + uri);
            // With openInNewView set, remaining links open in a new SimpleWebFragment instead of
            // replacing the current page.
            fragment.navigate(SimpleWebFragment.newInstance(uri.toString(), null, true, 0, null), 3, false);
            return true;
        }
        // Every remaining url loads in place in this web view.
        return false;
    }
}
