/*
 * Binds the photo pager layout. mapBindings collects the root FrameLayout with the pager and close
 * icon by id. The private constructor passes them to the base in its parameter order, clears the
 * root's tag, registers itself on the root and marks a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class PhotoPagerBinding extends PhotoPagerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_view_pager, 1);
        // The pager takes slot 1 and the close icon slot 2.
        sViewsWithIds.put(R.id.close_icon, 2);
    }
    public long mDirtyFlags = -1;

    public PhotoPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PhotoPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close icon from slot 2 is passed before the pager from slot 1, matching the base's
        // parameters.
        super(bindingComponent, root, 0,
            (android.widget.ImageView) bindings[2],
            (androidx.viewpager.widget.ViewPager) bindings[1]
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
            // With no bound expressions, this only records that the pending work is done.
            mDirtyFlags = 0;
        }
    }
}
