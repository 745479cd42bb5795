/*
 * Base type holding a LinearLayout container and a WebViewToolBar as public final fields, set once
 * by the constructor in that order; includeIndex is a static constant 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class WebViewBindingBase extends ViewDataBinding {

    public final LinearLayout container;

    public final WebViewToolBar toolbar;
    public static final int includeIndex = 0;
    public WebViewBindingBase(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container, WebViewToolBar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }
}
