package app.web;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Objects;

/**
 * Shows the page's fullscreen custom view inside owner.webContainer in place of the web view.
 * customView holds the shown view and is null when none is shown.
 */
public class FullscreenChromeClient extends WebChromeClient {
    public final WebFragment owner;
    public final WebView webView;
    public FullscreenChromeClient(WebFragment webFragment, WebView webView) {
        this.owner = webFragment;
        this.webView = webView;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Restores the toolbar and web view and clears customView, so a later onShowCustomView is
        // accepted.
        if (owner.toolbar != null) {
            owner.toolbar.setVisibility(View.VISIBLE);
        }
        owner.webContainer.removeView(owner.customView);
        owner.customView = null;
        webView.setVisibility(View.VISIBLE);

        try {
            // Orientation is locked back to portrait. An IllegalStateException is swallowed so the
            // restore above still takes effect.
            owner.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException exception) {
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // Only one custom view at a time. A second request is refused by telling its callback it
        // was hidden.
        if (owner.customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        try {
            owner.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } catch (IllegalStateException exception) {
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // customView is set before the view is added, so onHideCustomView can remove it.
        owner.customView = view;
        owner.webContainer.bringToFront();
        webView.setVisibility(View.GONE);
        owner.webContainer.setVisibility(View.VISIBLE);
        if (owner.toolbar != null) {
            owner.toolbar.setVisibility(View.GONE);
        }
        owner.webContainer.addView(view);
        Objects.requireNonNull(owner);

    }
}
