/*
 * Abstract base for bindings built around a top-cropping image view; its constructor forwards the
 * binding component, root view and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public abstract class TopCropImageBaseBinding extends ViewDataBinding {

    public TopCropImageBaseBinding(Object bindingComponent, View root, int localFieldCount, TopCropImageView thumbnailView) {
        super(bindingComponent, root, localFieldCount);
    }
}
