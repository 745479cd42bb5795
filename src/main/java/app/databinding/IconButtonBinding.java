/*
 * Binds the icon button layout. Its frame root, icon, label and touch view are all found through
 * the id table and placed into four slots. There are no expressions to evaluate, so setting or
 * clearing mDirtyFlags is the only state change, and each invalidation schedules a rebind that
 * resets the flags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class IconButtonBinding extends IconButtonBaseBinding {

    /**
     * Ids map to slots 1 to 3 in the same order the base constructor expects: icon, text, touch
     * view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dish_web.fc.R.id.buttonIcon, 1);
        viewIds.put(com.dish_web.fc.R.id.buttonText, 2);
        viewIds.put(com.dish_web.fc.R.id.touch_view, 3);
    }

    public IconButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private IconButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the frame root, is not kept as a field. It only has its lookup tag cleared
        // below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The flags start as all ones from the field initializer, and this call then narrows them
        // to 0x1 and schedules the first rebind.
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
