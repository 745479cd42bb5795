/*
 * Binds a photo cell. mapBindings finds the root and the image by id, and the private constructor
 * forwards them to the base. It then clears the root's tag, attaches itself to the root and
 * requests a rebind. Nothing is bound, so the dirty flag only cycles from 1 to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class PhotoDetailImageBinding extends PhotoDetailImageBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image is mapped to slot 1.
        sViewsWithIds.put(R.id.photo_detail_image, 1);
    }
    public long mDirtyFlags = -1;

    public PhotoDetailImageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are the root at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private PhotoDetailImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The photo goes to a base that does not store it. Only rootCell is kept.
        super(bindingComponent, root, 0,
            (android.widget.RelativeLayout) bindings[0],
            (jp.co.jalmevel.emtgapp.views.custom.TopCropImageView) bindings[1]
        );
        this.rootCell.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled here and not run in place, so hasPendingBindings keeps returning
        // true until that scheduled pass happens.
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
