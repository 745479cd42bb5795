/*
 * Binds a linear container that includes photo_detail_normal_content_layout twice, exposing the
 * two copies as firstContent and secondContent. mapBindings uses only the include table, since no
 * other view needs an id lookup, and fills three slots. The constructor links both child bindings
 * back to this one. Each binding method handles this binding's flag first and then both children
 * in a fixed order, first and then second.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

public class PhotoDetailNormalContentBinding extends HomeShowIconsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags = -1L;

    public final PhotoDetailImageBaseBinding firstContent;
    public final PhotoDetailImageBaseBinding secondContent;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // A single include entry for the root at slot 0 lists both copies: the layout name
        // repeats, and slots 1 and 2 tell mapBindings where each copy's binding goes.
        sIncludes.setIncludes(0,
                new String[]{"photo_detail_normal_content_layout", "photo_detail_normal_content_layout"}, new int[]{1, 2}, new int[]{R.layout.photo_detail_normal_content_layout, R.layout.photo_detail_normal_content_layout});
    }

    public PhotoDetailNormalContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private PhotoDetailNormalContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.rootCell.setTag(null);
        this.firstContent = (PhotoDetailImageBaseBinding) bindings[1];
        if (this.firstContent != null) {
            this.firstContent.mContainingBinding = this;
        }
        this.secondContent = (PhotoDetailImageBaseBinding) bindings[2];
        if (this.secondContent != null) {
            this.secondContent.mContainingBinding = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.firstContent);
        executeBindingsOn(this.secondContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checks stop at the first source with work pending; if this flag is clear and
        // firstContent is pending, secondContent is never asked.
        if (this.firstContent.hasPendingBindings()) {
            return true;
        }
        if (this.secondContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.firstContent.invalidateAll();
        this.secondContent.invalidateAll();
        requestRebind();
    }
}
