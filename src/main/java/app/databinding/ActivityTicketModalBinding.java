/*
 * Binds a layout made of just a FrameLayout root. The public constructor maps a one-slot array,
 * and the private one passes slot 0 up as rootFrame, registers the binding on the root and marks
 * it dirty. invalidateAll sets mDirtyFlags to 1 and executeBindings clears it, both under the
 * instance lock, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for a layout whose only view is the FrameLayout root, with no ids, includes or
 * variables.
 */
public class ActivityTicketModalBinding extends ActivityTicketModalBaseBinding {

    /**
     * Begins as -1, and the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;
    public ActivityTicketModalBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityTicketModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        // The root's layout tag was needed only by mapBindings to find it, so it is cleared
        // afterwards.
        this.rootFrame.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
