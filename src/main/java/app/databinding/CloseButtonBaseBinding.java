/*
 * Abstract binding for a close button layout that holds its icon image and the linear container
 * around it. Subclasses look both views up first and then pass them in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CloseButtonBaseBinding extends ViewDataBinding {

    public final LinearLayout buttonContainer;
    public final ImageView icon;

    public CloseButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, LinearLayout buttonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.buttonContainer = buttonContainer;
    }

}
