/*
 * Binds a frame that contains a single included thumbnail layout. The constructor maps the root
 * frame and the child binding into two slots and links the child to this parent. After that,
 * invalidation, pending checks and execution each handle this binding's flags first and then
 * forward to the thumbnail.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class ThumbnailContainerBinding extends FrameLayoutBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // There are two slots: 0 for the root frame and 1 for the thumbnail include, which sits
        // directly under slot 0. There is no id table, so null is passed for it.
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(0, new String[] {"thumbnail_layout"},
            new int[] { 1 },
            new int[] { com.dish_web.fc.R.layout.thumbnail_layout });
    }

    public final app.databinding.ThumbnailBindingBase thumbnail;

    public ThumbnailContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, null));
    }
    private ThumbnailContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        this.thumbnail = (app.databinding.ThumbnailBindingBase) bindings[1];
        if (this.thumbnail != null) {
            // The link makes the thumbnail's rebind requests go through this binding, which keeps
            // the two in step.
            this.thumbnail.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // This call needs the thumbnail to be present. The constructor only guards the link step
        // against a missing include.
        thumbnail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thumbnail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Runs the thumbnail's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(thumbnail);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
