/*
 * Binds a framed item layout holding an included thumbnail plus title, start_date and nickname
 * text views, and keeps the thumbnail binding in step with this one. mapBindings fills five slots
 * from the static tables. The constructor passes the root frame and the three text views to the
 * base, links the thumbnail as a child, then calls invalidateAll so the first frame gets bound.
 * Dirty state lives in mDirtyFlags, and each of the three binding methods also forwards to the
 * thumbnail.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class NicknameDateBinding extends FrameLayoutBaseBinding {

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
        sViewsWithIds.put(R.id.start_date, 3);
        sViewsWithIds.put(R.id.nickname, 4);
    }

    public NicknameDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NicknameDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments go in slot order 4, 3, 2, so the nickname view comes first, then
        // start_date, then title. Renumbering the ids in the static block without changing this
        // line would hand the wrong view to each base parameter.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (CustomTextView) bindings[4], (CustomTextView) bindings[3], (CustomTextView) bindings[2]);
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
