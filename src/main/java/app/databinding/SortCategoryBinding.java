/*
 * Binds a sort category row. The root LinearLayout at slot 0, a FrameLayout at slot 1 and an
 * ImageView at slot 2 are collected, and the image and the frame go to the base class. One dirty
 * bit records pending work: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

public class SortCategoryBinding extends ItemBindingBase {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Two ids fill slots 1 and 2; with slot 0 for the root, 3 slots are requested.
        viewIdMap.put(R.id.sort_category_List_base, 1);
        viewIdMap.put(R.id.sort_category_close_ic, 2);
    }
    public long dirtyFlags = -1;

    public SortCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private SortCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The ImageView from slot 2 is passed before the FrameLayout from slot 1; the casts fail
        // if those slots hold other types.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (FrameLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
