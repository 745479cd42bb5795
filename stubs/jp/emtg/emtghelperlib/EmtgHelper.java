/*
 * Stand-in for the maker's helper library jp.emtg.emtghelperlib (not served by any registry).
 * It opens the ticket, my-page and login pages in a WebView inside the layout it is given and
 * reports back through the app's interfaces: pageLoaded when a page has loaded, and each plugin
 * call the page makes (a myapp: URL) to the PluginInterface. Before a loginFinish call is handed
 * on, the values it carries as query parameters (uid, oem_user_id, session_id) are kept in the
 * "EmtgPreferences" file as "APP-UID", "emtg_oem_user_id" and "emtg_login_session_id", as the
 * library keeps the signed-in user's values; a call without them keeps nothing. stampTicketsDelay
 * sends its request to the URL it is given. No sign-in is rebuilt here.
 */
package jp.emtg.emtghelperlib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EmtgHelper {

    /** The scheme of the helper's own URLs: its pages (myapp:///ticketsdk/...) and plugin calls. */
    public static final String APP_SCHEME = "myapp";

    /** The client the ticket stamp requests go out through. */
    public static OkHttpClient client = new OkHttpClient();

    public final Context context;
    public final FragmentManager fragmentManager;
    public EmtgHelperInterface.OnLoadInterface loadInterface;
    public EmtgHelperInterface.PluginInterface pluginInterface;
    public String projectCode;
    public WebView webView;

    public EmtgHelper(Context context) {
        this(null, context);
    }

    public EmtgHelper(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public void setOnLoadInterface(EmtgHelperInterface.OnLoadInterface loadInterface) {
        this.loadInterface = loadInterface;
    }

    public void setPluginInterface(EmtgHelperInterface.PluginInterface pluginInterface) {
        this.pluginInterface = pluginInterface;
    }

    public void setValueProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * Puts a WebView into the layout (replacing the one an earlier call put there) and loads the
     * page. A helper URL (myapp:///ticketsdk/myticket/star) is served by the site: its path is
     * loaded from siteUrl.
     */
    public void openWebView(ViewGroup layout, Object extra, String url, float scale, Point offset,
                            String siteUrl, String language, String version, String artist) {
        if (webView == null || webView.getParent() != layout) {
            if (webView != null && webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView = new WebView(layout.getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new HelperClient());
            layout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(toPageUrl(url, siteUrl));
    }

    public static String toPageUrl(String url, String siteUrl) {
        Uri uri = Uri.parse(url);
        if (!APP_SCHEME.equals(uri.getScheme())) {
            return url;
        }
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        String host = TextUtils.isEmpty(uri.getHost()) ? "" : "/" + uri.getHost();
        return (siteUrl == null ? "" : siteUrl) + host + path + query;
    }

    /** Sends the delayed ticket stamp request to the given URL. */
    public void stampTicketsDelay(String url) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /** The helper starts no activities of its own here, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Keeps the signed-in user's values that a loginFinish call carries. */
    public static void keepLogin(Context context, Uri uri) {
        String[][] keys = {{"uid", "APP-UID"}, {"oem_user_id", "emtg_oem_user_id"}, {"session_id", "emtg_login_session_id"}};
        SharedPreferences.Editor editor = context.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE).edit();
        for (String[] key : keys) {
            String value = uri.getQueryParameter(key[0]);
            if (!TextUtils.isEmpty(value)) {
                editor.putString(key[1], value);
            }
        }
        editor.commit();
    }

    public final class HelperClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (APP_SCHEME.equals(uri.getScheme())) {
                if (uri.getPath() != null && uri.getPath().contains("loginFinish")) {
                    keepLogin(view.getContext(), uri);
                }
                if (pluginInterface != null) {
                    pluginInterface.onPluginResult(url);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (loadInterface != null) {
                loadInterface.pageLoaded();
            }
        }
    }
}
