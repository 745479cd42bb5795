/*
 * Binds the right-hand variant of the menu list item from a three-slot array that mapBindings
 * fills using viewIds. The item frame and category text go to FrameLayoutBaseBinding. The private
 * constructor clears the LinearLayout root's tag and registers the binding on the root before
 * requesting the first rebind. All later state changes go through mDirtyFlags under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class MenuListOtherItemRightLayoutBinding extends FrameLayoutBaseBinding {

    /**
     * Slot numbers must match the casts in the private constructor: slot 1 is a FrameLayout and
     * slot 2 is a CustomTextView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dish_web.fc.R.id.menu_list_item_view, 1);
        viewIds.put(com.dish_web.fc.R.id.menu_list_other_item_category, 2);
    }

    public MenuListOtherItemRightLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 3 is one root slot plus two named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private MenuListOtherItemRightLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding using the library's dataBinding id, imported as R; app
        // view ids are written with their full package.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all this does, because there are no bound expressions to evaluate.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Holds -1 from field initialization until the constructor's invalidateAll sets it to 1.
     * executeBindings later brings it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
