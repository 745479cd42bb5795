/*
 * Holds the included item's binding as mainItem, set once in the constructor; both container
 * bindings shown extend this class and use mainItem in their invalidate and execute steps.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MenuListContainerBindingBase extends ViewDataBinding {

    public final MenuListMainItemBindingBase mainItem;
    public MenuListContainerBindingBase(Object bindingComponent, View root, int localFieldCount
            , MenuListMainItemBindingBase mainItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mainItem = mainItem;
    }
}
