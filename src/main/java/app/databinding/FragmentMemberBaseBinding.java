/*
 * Stores five of the web view layout's views as final fields, after handing the binding component,
 * root and local field count to ViewDataBinding. A subclass constructor passes the views in. The
 * constructor also takes an update button and a container, and only the five listed fields are
 * kept.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

/**
 * Fields are final and set once. Keep the argument order matched to the casts in FragmentMemberBinding:
 * LinearLayout appears twice, so swapping those two still compiles.
 */
public abstract class FragmentMemberBaseBinding extends ViewDataBinding {
    public final static int NO_FLAGS = 0;

    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final FrameLayout nowLoading;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final WebViewToolBar toolbar;
    @NonNull
    public final WebView webView;

    /**
     * Arguments are positional. FragmentMemberBinding passes slots 5, 7, 2, 1, 6, 4 and 3 in this
     * order, so a change on either side must be matched on the other.
     */
    public FragmentMemberBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout errorView, FrameLayout nowLoading, SwipeRefreshLayout swipeRefresh,
            WebViewToolBar toolbar, CustomButton updateButton, WebView webView,
            LinearLayout webviewContainer) {
        super(bindingComponent, root, localFieldCount);
        this.errorView = errorView;
        this.nowLoading = nowLoading;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
