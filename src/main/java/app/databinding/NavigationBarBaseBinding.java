/*
 * Abstract binding for a navigation bar that holds back, menu, search and share icons, left and
 * right containers, and top and bottom panels. Subclasses pass in views they have already located,
 * and this class only stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class NavigationBarBaseBinding extends ViewDataBinding {

    public final ImageView backIcon;
    public final RelativeLayout bottomPanel;
    public final LinearLayout leftContainer;
    public final ImageView menuIcon;
    public final LinearLayout rightContainer;
    public final ImageView searchIcon;
    public final ImageView shareIcon;
    public final RelativeLayout topPanel;

    /**
     * Arguments come in this order: four icons, two containers, a header label and two panels.
     * Several neighbouring parameters share a type, so a subclass that swaps two of them would
     * still compile but would store the wrong view.
     */
    public NavigationBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIcon, ImageView menuIcon, ImageView searchIcon, ImageView shareIcon,
        LinearLayout leftContainer, LinearLayout rightContainer, CustomTextView menuHeaderLabel,
        RelativeLayout topPanel, RelativeLayout bottomPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.searchIcon = searchIcon;
        this.shareIcon = shareIcon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
    }

}
