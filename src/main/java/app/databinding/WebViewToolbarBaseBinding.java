/*
 * Abstract binding for a screen made of a linear content layout and a web view toolbar, which it
 * receives through its constructor and stores in final fields. It also declares a layoutId
 * constant set to 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class WebViewToolbarBaseBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final WebViewToolBar toolbar;

    public WebViewToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLayout, WebViewToolBar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public static final int layoutId = 0;

}
