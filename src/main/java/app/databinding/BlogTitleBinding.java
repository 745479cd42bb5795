/*
 * Binds a layout whose root holds an included thumbnail layout and a blog_title text view, and
 * keeps the included binding in step with this one. The static tables tell mapBindings which array
 * slot each view lands in. The private constructor hands those slots to the base class and links
 * the thumbnail back to this binding. mDirtyFlags is the shared pending-work marker: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, and each of the three also
 * passes the call on to the thumbnail.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class BlogTitleBinding extends FrameLayoutBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public final ThumbnailBindingBase thumbnail;
    static {
        // There are three slots: 0 is the root, 1 is the included thumbnail_layout and 2 is the
        // blog_title view. The count must match the 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"thumbnail_layout"}, new int[]{1}, new int[]{R.layout.thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_title, 2);
    }

    public BlogTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BlogTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (CustomTextView) bindings[2]);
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
        this.thumbnail.invalidateAll();
        requestRebind();
    }
}
