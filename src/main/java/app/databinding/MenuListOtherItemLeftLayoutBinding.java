/*
 * Binds a menu list item with a LinearLayout root. mapBindings fills a three-slot array from
 * viewIds, and the private constructor passes the item frame and category text from slots 1 and 2
 * to FrameLayoutBaseBinding. It then clears the root tag and registers the binding. mDirtyFlags
 * carries all rebind state: invalidateAll sets it and executeBindings clears it under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class MenuListOtherItemLeftLayoutBinding extends FrameLayoutBaseBinding {

    /**
     * Both menu ids map to slots 1 and 2. Slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dish_web.fc.R.id.menu_list_item_view, 1);
        viewIds.put(com.dish_web.fc.R.id.menu_list_other_item_category, 2);
    }

    public MenuListOtherItemLeftLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 3 is the root plus two named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private MenuListOtherItemLeftLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Uses the library's dataBinding id, imported here as R. View ids come from the app's R by
        // full name.
        root.setTag(R.id.dataBinding, this);
        // Called last so the binding is registered on the root before a rebind is requested.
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
        // No expressions are bound, so running the bindings only clears the pending flags.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Declared last but initialized with the other instance fields before the constructor body, so
     * it is -1 until invalidateAll sets it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
