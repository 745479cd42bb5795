/*
 * Base type that holds six views in public final fields, each set once by the constructor: a
 * scroll view, left and right containers, a toolbar, an action button and a web view. The
 * LinearLayout parameter is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.NestedWebView;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class NestedWebViewBindingBase extends ViewDataBinding {

    public final CustomButton actionButton;

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public final NestedScrollView scrollView;

    public final NestedWebView webView;

    public final WebViewToolBar toolbar;
    public static final int defaultIndex = 0;
    /**
     * Subclasses must pass views in this order: scrollView, leftContainer, rightContainer, layout,
     * toolbar, actionButton, webView. This order differs from the order in which the fields are
     * declared.
     */
    public NestedWebViewBindingBase(Object bindingComponent, View root, int localFieldCount
            , NestedScrollView scrollView, FrameLayout leftContainer
            , FrameLayout rightContainer, LinearLayout layout
            , WebViewToolBar toolbar, CustomButton actionButton
            , NestedWebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.webView = webView;
    }
}
