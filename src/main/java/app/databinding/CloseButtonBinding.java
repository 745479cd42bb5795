/*
 * Binds the close button layout. The public constructor maps the inflated views into a two-slot
 * array, the private one hands the icon and container to the base class, and then tags the root
 * and marks it dirty. Because there are no binding expressions, a rebind only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class CloseButtonBinding extends CloseButtonBaseBinding {

    /**
     * Sends the close button id to slot 1. Slot 0 is the root container, which mapBindings always
     * fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dish_web.fc.R.id.closeBtn, 1);
    }

    public CloseButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Mapping runs in this delegating call because the views must exist before super() can
        // receive them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private CloseButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.buttonContainer.setTag(null);
        // Stores this binding on the root so the binding can later be looked up from that view.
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
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
