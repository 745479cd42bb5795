/*
 * Binds a row whose root LinearLayout includes the same icon cell layout twice, and owns the two
 * child bindings for those includes. mapBindings builds each child binding from the include table
 * and places it in slots 1 and 2. The constructor stores both children, links them to this parent
 * and only then calls invalidateAll. Invalidation, the pending check and execution each pass from
 * this binding to both children, so one rebind of the row also refreshes its cells.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

public class HomeShowIconsBinding extends HomeShowIconsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Both icon cells at binding indexes 1 and 2 include the same layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Registers both includes under the view in slot 0, the root. The three arrays are
        // parallel, so entry i pairs layout name i with slot i and layout id i.
        sIncludes.setIncludes(0, 
            new String[] {"home_show_icon_content_layout", "home_show_icon_content_layout"},
            new int[] {1, 2},
            new int[] { R.layout.home_show_icon_content_layout, R.layout.home_show_icon_content_layout});
    }
    public long mDirtyFlags = -1;
    /**
     * Holds the binding object, not a view, that mapBindings created for the first include; the
     * base type lets any subclass of it fit.
     */
    public final HomeItemIconBaseBinding firstIconContent;
    public final HomeItemIconBaseBinding secondIconContent;

    public HomeShowIconsBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, because slots 1 and 2 are filled from the include table rather than
        // from view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private HomeShowIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.LinearLayout) bindings[0]
        );
        this.rootCell.setTag(null);
        this.firstIconContent = (HomeItemIconBaseBinding) bindings[1];
        // Makes this binding the child's container, so the child's own rebind requests are routed
        // through this one.
        setContainedBinding(this.firstIconContent);
        this.secondIconContent = (HomeItemIconBaseBinding) bindings[2];
        setContainedBinding(this.secondIconContent);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This call must come after both child fields are set, because invalidateAll dereferences
        // them and would throw NullPointerException on a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Children are marked before this binding schedules its own rebind, so the pass that
        // follows finds them dirty.
        this.firstIconContent.invalidateAll();
        this.secondIconContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with unflushed work makes the whole row pending even when this binding's own
        // flag is 0.
        if (firstIconContent.hasPendingBindings()) {
            return true;
        }
        if (secondIconContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn flushes each child within this same pass, the first cell and then the
        // second.
        executeBindingsOn(firstIconContent);
        executeBindingsOn(secondIconContent);
    }
}
