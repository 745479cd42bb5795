/*
 * Binds the fullscreen photo layout by locating the root FrameLayout, a pager and a toolbar. It
 * hands the pager and toolbar to the base's two-view constructor, which keeps neither. The
 * constructor then clears the root's tag, registers itself on the root and marks one pending
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class PhotoDetailFullscreenBinding extends PhotoDetailFullscreenBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_detail_fullscreen_base, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    public long mDirtyFlags = -1;

    public PhotoDetailFullscreenBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are the root at 0 and the id-mapped pager and toolbar at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PhotoDetailFullscreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewPager and MovieToolBar both match View parameters, so Java resolves this call to
        // the two-view overload.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (jp.co.jalmevel.emtgapp.views.custom.MovieToolBar) bindings[2]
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
