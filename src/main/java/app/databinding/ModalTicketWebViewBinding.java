/*
 * Keeps the web view container and toolbar that a subclass hands in as final fields. It first
 * passes the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

/**
 * Base for the modal ticket web layout: the helper library's web view container and the toolbar.
 */
public abstract class ModalTicketWebViewBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final WebViewToolBar toolbar;

    /**
     * Arguments are positional: container first, then toolbar.
     */
    public ModalTicketWebViewBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container, WebViewToolBar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }
}
