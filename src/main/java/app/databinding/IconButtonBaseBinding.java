/*
 * Abstract binding for an icon button layout that holds the icon image, the label text and a
 * separate view that receives touches. Subclasses supply all three views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconButtonBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView text;
    public final View touchView;

    public IconButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, TextView text, View touchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
        this.touchView = touchView;
    }

}
