/*
 * Exposes a photo detail page's photo and caption views, and offers a static inflate that builds
 * the binding for the photo detail content layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoDetailBaseBinding extends ViewDataBinding {

    public final jp.co.jalmevel.emtgapp.views.custom.CustomTextView caption;
    public final uk.co.senab.photoview.PhotoView photo;
    public final static int ROOT_INDEX = 0;

    public PhotoDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView caption
        , uk.co.senab.photoview.PhotoView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
        this.photo = photo;
    }

    /**
     * DataBindingUtil.inflate adds the inflated view to root when attachToRoot is true and returns
     * the binding made for that layout. The result type is inferred, so a binding of another class
     * would fail here with ClassCastException.
     */
    public static PhotoDetailBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dish_web.fc.R.layout.photo_detail_fullscreen_content, root, attachToRoot);
    }
}
