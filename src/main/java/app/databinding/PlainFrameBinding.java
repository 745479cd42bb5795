/*
 * Binds a layout whose only tracked view is its root FrameLayout. The public constructor gathers
 * that view, and the private constructor hands it to the shared frame base, clears its tag and
 * attaches itself to the root. The dirty flag is set once and cleared by the first
 * executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PlainFrameBinding extends FrameLayoutBaseBinding {

    /**
     * Begins at -1, but the constructor's invalidateAll call sets it to 1 before any caller can
     * observe it.
     */
    public long mDirtyFlags = -1;

    public PlainFrameBinding(DataBindingComponent bindingComponent, View root) {
        // With a count of 1 and neither includes nor ids, mapBindings fills only slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private PlainFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.FrameLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
}
