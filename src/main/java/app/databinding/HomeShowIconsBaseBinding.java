package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a row of icon cells. rootCell is the root LinearLayout.
 */
public abstract class HomeShowIconsBaseBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootCell;

    public HomeShowIconsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootCell
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCell = rootCell;
    }
}
