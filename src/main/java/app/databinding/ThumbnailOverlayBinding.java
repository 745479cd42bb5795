/*
 * Binds a thumbnail layout. mapBindings gathers the root FrameLayout at slot 0, the
 * TopCropImageView at slot 1 and the overlay at slot 2, and the last two go to the base class in
 * slot order. One dirty bit marks pending work; it is set at construction and by invalidateAll,
 * and cleared by executeBindings, which updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

/**
 * Same thumbnail and overlay views as ThumbnailLayoutBinding, but built on ItemBindingBase.
 */
public class ThumbnailOverlayBinding extends ItemBindingBase {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 and 2 come from these ids; slot 0 is the root, so 3 slots are requested.
        viewIdMap.put(R.id.thumbnail, 1);
        viewIdMap.put(R.id.thumbnail_overlay, 2);
    }
    public long dirtyFlags = -1;

    public ThumbnailOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private ThumbnailOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (TopCropImageView) bindings[1],
                (View) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, after the tag is cleared and the binding is registered, so the first rebind
        // is scheduled on a complete binding.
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
            dirtyFlags = 0L;
        }
    }
}
