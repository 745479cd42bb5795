/*
 * Binds a linear screen with a header frame, a refreshable recycler list, an overlay frame and a
 * footer frame, none with bound expressions. mapBindings resolves six ids into slots 1 to 6. The
 * constructor passes them to the base and tags the root with this binding. The binding methods
 * only set, clear or read mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dish_web.fc.R;

public class RecyclerSwipeBinding extends SwipeRefreshRecyclerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.recycler_parent_layout, 2);
        sViewsWithIds.put(R.id.recycler_swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.list_over_layer, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
    }

    public RecyclerSwipeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RecyclerSwipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: footer 6, header 1, list_over_layer 5,
        // recycler_parent_layout 2, swipe refresh 3 and recycler 4, matching the base
        // constructor's parameter list.
        super(bindingComponent, root, 0, (FrameLayout) bindings[6], (FrameLayout) bindings[1], (FrameLayout) bindings[5], (RelativeLayout) bindings[2], (SwipeRefreshLayout) bindings[3], (RecyclerView) bindings[4]);
        ((LinearLayout)
                bindings[0]).setTag(null);
        // Tagging the root with this binding lets the data binding library return the same
        // instance for this view later.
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
