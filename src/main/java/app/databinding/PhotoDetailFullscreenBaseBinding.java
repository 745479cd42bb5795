/*
 * Provides a binding type with no fields of its own. Its three constructors take zero, one or two
 * extra views, and each forwards only the first three arguments, so the extra views are not kept.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoDetailFullscreenBaseBinding extends ViewDataBinding {

    public PhotoDetailFullscreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * fsLayout only distinguishes this signature from the other two.
     */
    public PhotoDetailFullscreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View fsLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public PhotoDetailFullscreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View fsLayout
        , android.view.View mdColumn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
