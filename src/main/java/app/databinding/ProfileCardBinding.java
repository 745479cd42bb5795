/*
 * Binds a framed card layout made of an included thumbnail plus title, start_date and nickname
 * text views, treating the thumbnail binding as a child of this one. The static include and id
 * tables drive mapBindings to fill five slots. The constructor then hands the root frame and text
 * views to the base, links the thumbnail and binds once through invalidateAll. mDirtyFlags carries
 * this binding's pending state, while executeBindings, hasPendingBindings and invalidateAll each
 * pass the same request on to the thumbnail.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class ProfileCardBinding extends FrameLayoutBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public final ThumbnailBindingBase thumbnail;
    static {
        // There are five slots: 0 root, 1 thumbnail include, 2 title, 3 start_date and 4 nickname.
        // This count must agree with the 5 passed to mapBindings and with the highest slot used.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"thumbnail_layout"}, new int[]{1}, new int[]{R.layout.thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.start_date, 3);
        sViewsWithIds.put(R.id.nickname, 4);
    }

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
