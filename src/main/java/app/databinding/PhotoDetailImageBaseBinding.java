/*
 * Keeps a photo cell's root RelativeLayout as rootCell; the photo image argument is passed but no
 * field holds it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoDetailImageBaseBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout rootCell;

    public PhotoDetailImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootCell
        , jp.co.jalmevel.emtgapp.views.custom.TopCropImageView photoImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCell = rootCell;
    }
}
