/*
 * Exposes a photo pager screen's close icon and pager, and its static inflate builds this binding
 * from the fullscreen photo layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoPagerBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView closeIcon;
    public final androidx.viewpager.widget.ViewPager pager;
    public final static int ROOT_INDEX = 0;

    public PhotoPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeIcon
        , androidx.viewpager.widget.ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.pager = pager;
    }

    /**
     * Returns the binding DataBindingUtil creates for that layout, cast through type inference;
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static PhotoPagerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dish_web.fc.R.layout.photo_detail_fullscreen_layout, root, attachToRoot);
    }
}
