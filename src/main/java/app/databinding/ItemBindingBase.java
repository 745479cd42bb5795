/*
 * Gives item bindings one abstract base with three constructors, chosen by argument types: a text
 * view, a close icon with its list frame, or a thumbnail with its overlay. Each passes only the
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

/**
 * Shared base for small list items. Keeps no view fields; each overload matches one item layout.
 */
public abstract class ItemBindingBase extends ViewDataBinding {

    /**
     * Picked when a single CustomTextView follows the count.
     */
    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView itemText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon, FrameLayout listBase
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TopCropImageView thumbnail, View thumbnailOverlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
