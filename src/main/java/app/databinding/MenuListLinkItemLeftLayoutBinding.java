/*
 * Binds a menu list item whose root is a LinearLayout. The public constructor maps a three-slot
 * array, and the private one passes the item frame and category text from slots 1 and 2 to
 * FrameLayoutBaseBinding, then clears the root tag and registers the binding on the root.
 * mDirtyFlags is the only binding state, and every access holds the instance lock. invalidateAll
 * sets it to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

/**
 * Binding for a menu list item: a LinearLayout root holding a FrameLayout item view and a category
 * text.
 */
public class MenuListLinkItemLeftLayoutBinding extends FrameLayoutBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, and the constructor's invalidateAll replaces it with 1 before the constructor
     * returns.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_list_item_view, 1);
        // Slot 0 is the root, so mapBindings gets 3.
        sViewsWithIds.put(R.id.menu_list_link_item_category, 2);
    }

    public MenuListLinkItemLeftLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MenuListLinkItemLeftLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is not passed to the base. The FrameLayout at slot 1 and the text at slot 2
        // are.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (CustomTextView) bindings[2]);
        ((LinearLayout)
                bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts dirty so a first pass is scheduled.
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
