/*
 * Adds nothing to EmptyFrameBinding. The constructor passes the binding component and the root
 * view to it unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Layout with only a root FrameLayout, bound like EmptyFrameBinding.
 */
public class HomeMovieContentLayoutBinding extends EmptyFrameBinding {

    public HomeMovieContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
