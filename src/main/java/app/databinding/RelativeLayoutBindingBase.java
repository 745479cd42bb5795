/*
 * Base type that keeps a RelativeLayout in the public field root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBindingBase extends ViewDataBinding {

    /**
     * This field shadows the constructor's View root parameter; it is assigned from rootLayout,
     * not from root.
     */
    public final RelativeLayout root;
    public RelativeLayoutBindingBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
    }
}
