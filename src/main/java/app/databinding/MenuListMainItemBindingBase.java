/*
 * Base type for a menu item binding. Its constructor takes the container, category, image,
 * members-only and new-arrivals views, but only container is kept as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public abstract class MenuListMainItemBindingBase extends ViewDataBinding {

    /**
     * The only stored view; the subclass uses it to clear the root frame's tag.
     */
    public final FrameLayout container;

    public MenuListMainItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , FrameLayout container, CustomTextView category
            , TopCropImageView image
            , CustomTextView membersOnly
            , ImageView newArrivals
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
