/*
 * Binds the thumbnail layout: a frame root holding one top-cropping image view, with no includes
 * and no bound expressions. mapBindings fills two slots, and the constructor hands slot 1 to the
 * base and clears the root frame's tag. invalidateAll sets mDirtyFlags and requests a rebind,
 * whose executeBindings clears it. The flag starts at -1, so a new instance already counts as
 * pending before invalidateAll sets it to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public class ThumbnailBinding extends TopCropImageBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
    }

    public ThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1, the thumbnail view, reaches the base; slot 0 is the root frame.
        super(bindingComponent, root, 0, (TopCropImageView) bindings[1]);
        ((FrameLayout)
                bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
