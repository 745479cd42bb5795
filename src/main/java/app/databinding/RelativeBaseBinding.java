/*
 * Abstract base that keeps a relative layout root for subclass bindings, passing the binding
 * component, root view and field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public RelativeBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, View separatorUpper, View separatorLower) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
