/*
 * Overrides nothing, so navigation follows the default client; it only stores its fragment.
 */
package app.fragment;

import android.webkit.WebViewClient;

/**
 * Keeps the pages a list's hidden web view loads inside that web view.
 */
public class PageWebViewClient extends WebViewClient {
    public final BaseListFragment fragment;

    public PageWebViewClient(BaseListFragment fragment) {
        this.fragment = fragment;
    }
}
