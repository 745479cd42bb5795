/*
 * Binds a menu list link item with a LinearLayout root. mapBindings fills a three-slot array using
 * viewIdMap. The private constructor hands the item frame and category text from slots 1 and 2 to
 * FrameLayoutBaseBinding, then clears the root tag and registers the binding on the root.
 * invalidateAll sets dirtyFlags, executeBindings clears it and hasPendingBindings tests it, each
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

/**
 * Binding for a menu list link item. It binds no expressions, so a rebind only resets dirtyFlags.
 */
public class MenuListLinkItemRightLayoutBinding extends FrameLayoutBaseBinding {

    public static final SparseIntArray viewIdMap;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root, so the ids start at
        // slot 1.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.menu_list_item_view, 1);
        viewIdMap.put(R.id.menu_list_link_item_category, 2);
    }
    /**
     * Starts as -1, so a new binding counts as pending even before invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    public MenuListLinkItemRightLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 3 must exceed the highest slot in viewIdMap (2), or that view gets no
        // place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private MenuListLinkItemRightLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (CustomTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Comes after the root is tagged, so the requested rebind belongs to a binding already
        // registered on its root.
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
