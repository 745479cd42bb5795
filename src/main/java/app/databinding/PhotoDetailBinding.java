/*
 * Binds the photo detail content. mapBindings collects the root RelativeLayout and the photo and
 * caption by id. The private constructor passes caption and photo to the base, clears the root's
 * tag, attaches itself to the root and marks one rebind. executeBindings only clears the flag,
 * because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class PhotoDetailBinding extends PhotoDetailBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_detail_image, 1);
        sViewsWithIds.put(R.id.photo_detail_caption, 2);
    }
    public long mDirtyFlags = -1;

    public PhotoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots hold the root at 0, the photo at 1 and the caption at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PhotoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The caption from slot 2 comes before the photo from slot 1, because the base declares
        // its parameters in that order.
        super(bindingComponent, root, 0,
            (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[2],
            (uk.co.senab.photoview.PhotoView) bindings[1]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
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
