/*
 * Binds a layout that includes the same content layout twice, inside a root linear layout. The
 * constructor maps the root and the two included bindings, links each child to this parent and
 * then marks everything dirty. invalidateAll, hasPendingBindings and executeBindings each act on
 * this binding's own dirty flags and then pass the same call down to both children, so a parent
 * and its included content rebind as one unit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class DummyContentPairBinding extends PhotoDetailFullscreenBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // There are three slots: 0 for the root and 1 and 2 for the two includes. setIncludes(0,
        // ...) says that both includes sit directly under the view in slot 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"dummy_content_layout", "dummy_content_layout"},
            new int[] { 1, 2 },
            new int[] { com.dish_web.fc.R.layout.dummy_content_layout, com.dish_web.fc.R.layout.dummy_content_layout });
    }

    public final app.databinding.RelativeLayoutBindingBase firstContent;
    public final app.databinding.RelativeLayoutBindingBase secondContent;

    public DummyContentPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, null));
    }
    private DummyContentPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.firstContent = (app.databinding.RelativeLayoutBindingBase) bindings[1];
        if (this.firstContent != null) {
            // Setting the containing binding makes a rebind requested by the child go through this
            // parent, so the child is not scheduled on its own.
            this.firstContent.mContainingBinding = this;
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.secondContent = (app.databinding.RelativeLayoutBindingBase) bindings[2];
        if (this.secondContent != null) {
            this.secondContent.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Both included bindings are invalidated along with the parent, which relies on both
        // includes having been found during mapping.
        firstContent.invalidateAll();
        secondContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding counts as pending if its own flags are nonzero or if either child still has
        // work.
        if (firstContent.hasPendingBindings()) {
            return true;
        }
        if (secondContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Once the flags are cleared, each child's pending bindings are run in turn, first and
        // then second.
        executeBindingsOn(firstContent);
        executeBindingsOn(secondContent);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
