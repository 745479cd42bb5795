/*
 * Abstract binding for a plain container layout that keeps no view fields. It also offers a static
 * inflate shortcut for one fixed layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleFrameBaseBinding extends ViewDataBinding {

    public SimpleFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static final int layoutId = 0;

    /**
     * Inflates through DataBindingUtil with the given parent and attach flag. The caller receives
     * whatever binding is registered for that layout.
     */
    public static SimpleFrameBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dish_web.fc.R.layout.fragment_main_container, root, attachToRoot);
    }
}
