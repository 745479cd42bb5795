/*
 * Binds the wide overlay layout. mapBindings finds the root FrameLayout and one view by id, the
 * id-mapped view is passed to the base, and the root only has its tag cleared. The constructor
 * then registers this binding on the root and marks a rebind that only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class WideOverLayerBinding extends WideOverLayerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The overlay view maps to slot 1.
        sViewsWithIds.put(R.id.wide_over_layer, 1);
    }
    public long mDirtyFlags = -1;

    public WideOverLayerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are the root at 0 and the overlay view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private WideOverLayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 is handed to the base, and the base drops it, so the overlay view cannot be
        // reached through this binding.
        super(bindingComponent, root, 0,
            (android.widget.FrameLayout) bindings[1]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
