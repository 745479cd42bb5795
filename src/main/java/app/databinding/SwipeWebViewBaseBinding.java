/*
 * Abstract binding for a swipe-to-refresh web view screen. It holds an error view, a root layout,
 * a loading view, a content frame, the refresh layout, a toolbar and a web view. Subclasses pass
 * nine views into the constructor and seven of them are kept.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class SwipeWebViewBaseBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    public final LinearLayout errorView;
    public final LinearLayout root;
    public final View loadingView;
    public final FrameLayout contentFrame;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebViewToolBar toolbar;
    public final WebView webView;

    /**
     * Arguments are positional. Several share a type, for example the two LinearLayouts errorView
     * and root, so a swapped pair would compile but bind the wrong views.
     */
    public SwipeWebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout errorView, FrameLayout contentFrame, NestedScrollView scrollview,
        SwipeRefreshLayout swipeRefresh, WebViewToolBar toolbar, CustomButton updateButton,
        WebView webView, LinearLayout root, View webviewHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.root = root;
        // loadingView is filled from the webviewHeader argument and not from a loading view
        // argument.
        this.loadingView = webviewHeader;
        this.contentFrame = contentFrame;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
