/*
 * Binds an icon cell layout. mapBindings finds the root and two views by id, and the private
 * constructor forwards them to the base. It then clears the root's tag, attaches itself to the
 * root and marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class HomeItemIconBinding extends HomeItemIconBaseBinding {

    /**
     * Slot 1 holds the thumbnail and slot 2 the icon; the root implicitly takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_thumbnail, 1);
        sViewsWithIds.put(R.id.item_icon, 2);
    }
    public long mDirtyFlags = -1;

    public HomeItemIconBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots are the root at 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private HomeItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The thumbnail and icon are handed to a base that does not store them. Only rootCell (slot
        // 0) stays reachable.
        super(bindingComponent, root, 0,
            (android.widget.RelativeLayout) bindings[0],
            (jp.co.jalmevel.emtgapp.views.custom.TopCropImageView) bindings[1],
            (jp.co.jalmevel.emtgapp.views.custom.HomeItemIconView) bindings[2]
        );
        // Clears the tag the layout put on the root view, which mapBindings used to locate it.
        this.rootCell.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // From here until the first executeBindings, hasPendingBindings returns true.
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
            // Nothing is bound, so executing only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
