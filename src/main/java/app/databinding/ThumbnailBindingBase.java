/*
 * Base type whose constructor takes a thumbnail image view and an overlay view but keeps neither,
 * so subclasses gain no view fields from it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public abstract class ThumbnailBindingBase extends ViewDataBinding {

    public ThumbnailBindingBase(Object bindingComponent, View root, int localFieldCount
            , TopCropImageView thumbnail, View thumbnailOverlay
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
