/*
 * Gives the wide overlay layout a binding type with no fields; the constructor's FrameLayout
 * argument is not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WideOverLayerBaseBinding extends ViewDataBinding {

    public WideOverLayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout wideLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
