/*
 * Binds the thumbnail layout. mapBindings fills a three-slot array from viewIdMap, and the private
 * constructor passes the image and overlay from slots 1 and 2 to ThumbnailBindingBase. It then
 * clears the FrameLayout root's tag and registers the binding on the root. dirtyFlags is the only
 * rebind state: invalidateAll sets it under the instance lock, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

/**
 * Thumbnail layout binding: an image in slot 1 and an overlay view in slot 2, under a FrameLayout
 * root.
 */
public class ThumbnailLayoutBinding extends ThumbnailBindingBase {

    /**
     * Slot numbers match the casts in the private constructor: slot 1 must be a TopCropImageView,
     * and slot 2 can be any View.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.thumbnail, 1);
        viewIdMap.put(R.id.thumbnail_overlay, 2);
    }
    public long dirtyFlags = -1;

    public ThumbnailLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {
        // Size 3 is the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private ThumbnailLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (TopCropImageView) bindings[1],
                (View) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        // Replaces the starting -1 in dirtyFlags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Runs no view updates. Clearing the flags alone makes hasPendingBindings return false
            // until the next invalidateAll.
            dirtyFlags = 0L;
        }
    }
}
