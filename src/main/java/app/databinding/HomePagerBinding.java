/*
 * Binds the pager screen, which has a linear root, a relative layout holding the included header,
 * and a pager found by id. The constructor maps four slots, links the header binding to this
 * parent and clears the lookup tags on both layouts. Invalidation, pending checks and execution
 * all pass through to the header binding after this binding's own flags are handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class HomePagerBinding extends HomePagerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // setIncludes(1, ...) places the header include inside the view in slot 1, the relative
        // layout, and not under the root. The header lands in slot 2, and the pager id fills slot
        // 3.
        includedLayouts.setIncludes(1, new String[] {"home_header_layout"},
            new int[] { 2 },
            new int[] { com.dish_web.fc.R.layout.home_header_layout });
        viewIds = new SparseIntArray();
        viewIds.put(com.dish_web.fc.R.id.pager, 3);
    }

    public HomePagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private HomePagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed here, unlike the sibling bindings that pass 0.
        super(bindingComponent, root, 1
            , (app.databinding.HomeHeaderBindingBase) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        if (this.homeHeader != null) {
            this.homeHeader.mContainingBinding = this;
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than 0x1, which matches the single local field declared to
                // super. Any nonzero value still counts as pending.
                mDirtyFlags = 0x2L;
        }
        homeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the header has unexecuted bindings, even if this binding's
        // flags are clear.
        if (homeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        executeBindingsOn(homeHeader);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
