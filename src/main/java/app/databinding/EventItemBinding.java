/*
 * Binds an event list item that has a frame root, an included thumbnail layout and two custom text
 * views found by id. The constructor builds a four-slot array from both the include table and the
 * id table. The thumbnail binding is linked to this parent, so that invalidation, pending checks
 * and execution flow down to it from here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class EventItemBinding extends FrameLayoutBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIds;

    static {
        // The four slots are 0 for the frame root, 1 for the thumbnail include and 2 and 3 for the
        // id-mapped text views.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[] {"thumbnail_layout"},
            new int[] { 1 },
            new int[] { com.dish_web.fc.R.layout.thumbnail_layout });
        // These ids fill slots 2 and 3. Slot 1 comes from the include table above.
        viewIds = new SparseIntArray();
        viewIds.put(com.dish_web.fc.R.id.start_date, 2);
        viewIds.put(com.dish_web.fc.R.id.title, 3);
    }

    public final app.databinding.ThumbnailBindingBase thumbnail;

    public EventItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private EventItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken by slot: slot 0 is the root frame, slot 2 the start-date text and
        // slot 3 the title text.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[2]
            , (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[3]
            );
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.thumbnail = (app.databinding.ThumbnailBindingBase) bindings[1];
        if (this.thumbnail != null) {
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
        // Invalidating the parent also invalidates the thumbnail, which must be present at this
        // point.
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
        executeBindingsOn(thumbnail);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
