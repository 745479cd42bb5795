/*
 * Binds a framed layout with an included thumbnail, a title, and a start_time text view inside a
 * start_time_base container, keeping the thumbnail binding as its child. mapBindings fills five
 * slots from the include and id tables. The constructor gives the root frame, start_time, its
 * container and title to the base, links the thumbnail, then binds once. mDirtyFlags marks pending
 * work for this binding, and executeBindings, hasPendingBindings and invalidateAll each also act
 * on the thumbnail.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class StartTimeBinding extends StartTimeBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public final ThumbnailBindingBase thumbnail;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"thumbnail_layout"}, new int[]{1}, new int[]{R.layout.thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.start_time_base, 3);
        sViewsWithIds.put(R.id.start_time, 4);
    }

    public StartTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StartTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 0, 4, 3, 2, that is root, start_time, start_time_base and title,
        // which is the order passed to the base constructor.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (CustomTextView) bindings[4], (LinearLayout) bindings[3], (CustomTextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.thumbnail = (ThumbnailBindingBase) bindings[1];
        if (this.thumbnail != null) {
            this.thumbnail.mContainingBinding = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.thumbnail);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.thumbnail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The child is invalidated before this binding asks for a rebind, so the scheduled pass
        // finds the thumbnail dirty as well.
        this.thumbnail.invalidateAll();
        requestRebind();
    }
}
