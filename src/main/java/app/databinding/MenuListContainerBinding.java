/*
 * Binds a container layout whose single include is the menu item layout. mapBindings, driven by
 * includeMap, puts the item's binding in slot 2, which becomes mainItem in the base class. Each
 * lifecycle step also reaches the item. Invalidating this binding invalidates mainItem, a pending
 * check returns true if either has dirty bits, and executing clears this flag and then calls
 * executeBindingsOn for mainItem.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

public class MenuListContainerBinding extends MenuListContainerBindingBase {

    /**
     * The include sits on the view at slot 1 and fills slot 2, which gives three slots in all.
     */
    public static final ViewDataBinding.IncludedLayouts includeMap = new ViewDataBinding.IncludedLayouts(3);

    static {
        includeMap.setIncludes(1, new String[]{"menu_list_main_item_view"}
                , new int[]{2}
                , new int[]{R.layout.menu_list_main_item_view});
    }
    public long dirtyFlags = -1;

    public MenuListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includeMap, null));
    }

    // Takes the views mapped once from the layout.
    private MenuListContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1,
                (MenuListMainItemBindingBase) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Marks this binding as the container of the included one.
        if (mainItem != null) {
            // Setting mContainingBinding lets the library send the item's rebind requests through
            // this container.
            mainItem.mContainingBinding = this;
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set: after invalidateAll the flag is 2, and after executeBindings it
            // is 0.
            dirtyFlags = 0x2L;
        }
        mainItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mainItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(mainItem);
    }
}
