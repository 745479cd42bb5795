package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleFrameBaseBinding extends ViewDataBinding {

    /**
     * The frameLayout argument is accepted but not kept in any field.
     */
    public SimpleFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static final int layoutId = 0;

}
