/*
 * Exposes one LinearLayout of a web view screen as rootLayout and stores the constructor's single
 * view argument.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MypageWebviewBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;
    /**
     * Index of the layout root within the bindings array.
     */
    public final static int ROOT_INDEX = 0;

    public MypageWebviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
