/*
 * Binds a container layout that includes an item layout. Through includeMap, mapBindings builds
 * the included item's binding into slot 2, and the base class keeps it as mainItem. The container
 * then marks itself as mainItem's containing binding and forwards every step to it. invalidateAll
 * invalidates the item too, hasPendingBindings also reports the item's pending work, and
 * executeBindings runs the item's bindings after clearing its own flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

public class MenuListContainerAltBinding extends MenuListContainerBindingBase {

    /**
     * Three slots: the include is described on the view at slot 1, and its binding is stored at
     * slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includeMap = new ViewDataBinding.IncludedLayouts(3);

    static {
        includeMap.setIncludes(1, new String[]{"menu_list_main_item_view"}
                , new int[]{2}
                , new int[]{R.layout.menu_list_main_item_view});
    }
    public long dirtyFlags = -1;

    public MenuListContainerAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includeMap, null));
    }

    // Takes the views mapped once from the layout.
    private MenuListContainerAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1,
                (MenuListMainItemBindingBase) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Marks this binding as the container of the included one.
        if (mainItem != null) {
            // With this link, the library routes the item's rebind requests through this
            // container.
            mainItem.mContainingBinding = this;
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit used here, so the flag reads 2 after invalidateAll and 0 after
            // executeBindings.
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
