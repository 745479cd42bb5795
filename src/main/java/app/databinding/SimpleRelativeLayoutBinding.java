/*
 * Binds a layout with no mapped ids or includes. mapBindings is asked for a single slot, and only
 * the RelativeLayout at slot 0 is used; the base class keeps it as root. No private constructor is
 * needed because the array is indexed inline.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class SimpleRelativeLayoutBinding extends RelativeLayoutBindingBase {

    public long dirtyFlags = -1;

    public SimpleRelativeLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {

        super(bindingComponent, root, 0,
                (RelativeLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // this.root is the RelativeLayout field, not the View parameter, so the tag cleared here
        // belongs to the slot-0 view.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
