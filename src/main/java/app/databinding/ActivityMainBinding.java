/*
 * Maps the main activity layout into a two-slot array once, keeps the bottom bar from slot 1, and
 * tracks pending work in mDirtyFlags, which invalidateAll sets and executeBindings clears under
 * the instance lock. A rebind writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/**
 * Binding for the main activity: the bottom bar. The content and overlay layers are looked up by
 * id by the activity itself.
 */
public class ActivityMainBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;

    public final CustomBottomNavigationViewBar bottomNavigationBar;

    /**
     * Starts at -1, with all bits set, and is replaced by 1 when the constructor calls
     * invalidateAll. Any nonzero value makes hasPendingBindings return true.
     */
    public long mDirtyFlags = -1;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers the root at slot 0 and the bottom bar at slot 1, the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bottomNavigationBar = (CustomBottomNavigationViewBar) bindings[1];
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

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation_bar, 1);
    }
}
