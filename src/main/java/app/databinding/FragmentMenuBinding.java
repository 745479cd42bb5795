/*
 * Adds nothing to EmptyFrameBinding. The constructor passes the binding component and root to it
 * unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Layout with only a root FrameLayout, bound like EmptyFrameBinding.
 */
public class FragmentMenuBinding extends EmptyFrameBinding {

    public FragmentMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
