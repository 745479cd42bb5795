/*
 * Binds a layout whose only mapped view is its linear root, with no ids, includes or bound
 * expressions, so mapBindings returns one slot. The constructor clears that root's tag, registers
 * this binding on the view and marks it dirty. executeBindings then only resets mDirtyFlags to
 * zero.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SimpleLinearBinding extends PhotoDetailFullscreenBaseBinding {

    public long mDirtyFlags = -1L;

    public SimpleLinearBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SimpleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the local field count of 0 is forwarded; the base receives no views.
        super(bindingComponent, root, 0);
        ((LinearLayout)
                bindings[0]).setTag(null);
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
