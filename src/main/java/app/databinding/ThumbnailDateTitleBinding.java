/*
 * Binds a framed item with an included thumbnail, a start_date text view and a title, treating the
 * thumbnail binding as a child. mapBindings fills four slots from the include and id tables. The
 * constructor passes the root frame with start_date and title to the base, links the thumbnail to
 * this binding, then binds once. invalidateAll, executeBindings and hasPendingBindings handle
 * mDirtyFlags and then forward to the thumbnail.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class ThumbnailDateTitleBinding extends FrameLayoutBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public final ThumbnailBindingBase thumbnail;
    static {
        // There are four slots: 0 root, 1 thumbnail include, 2 start_date and 3 title, so here the
        // date slot comes before the title slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"thumbnail_layout"}, new int[]{1}, new int[]{R.layout.thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_date, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public ThumbnailDateTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThumbnailDateTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (CustomTextView) bindings[2], (CustomTextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.thumbnail = (ThumbnailBindingBase) bindings[1];
        // The null check lets construction finish if mapBindings leaves slot 1 empty. The link
        // makes rebind requests from the thumbnail go through this binding.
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
