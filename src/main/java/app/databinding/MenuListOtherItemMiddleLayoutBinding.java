/*
 * Binds the middle variant of the menu list item. The root LinearLayout takes slot 0, and the item
 * frame and category text take slots 1 and 2; the private constructor passes those two to
 * FrameLayoutBaseBinding. It then clears the root tag and registers the binding. invalidateAll,
 * executeBindings and hasPendingBindings share mDirtyFlags and touch it only under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class MenuListOtherItemMiddleLayoutBinding extends FrameLayoutBaseBinding {

    /**
     * Uses the same id set as the other menu list item bindings: slots 1 and 2, with the root
     * LinearLayout at slot 0.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dish_web.fc.R.id.menu_list_item_view, 1);
        viewIds.put(com.dish_web.fc.R.id.menu_list_other_item_category, 2);
    }

    public MenuListOtherItemMiddleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 3 must stay one above the highest slot in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private MenuListOtherItemMiddleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The R here is the library's, so this is the dataBinding tag id rather than an app view
        // id.
        root.setTag(R.id.dataBinding, this);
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
        // Reports pending work whenever any dirty bit remains, including the all-ones starting
        // value.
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

    /**
     * Initialized to -1 before the constructor body runs, whatever its position in the class, and
     * then set to 1 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
