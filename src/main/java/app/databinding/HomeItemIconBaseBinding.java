/*
 * Exposes an icon cell's root RelativeLayout as rootCell; the constructor's thumbnail and icon
 * arguments go no further than the call.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HomeItemIconBaseBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout rootCell;

    public HomeItemIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootCell
        , jp.co.jalmevel.emtgapp.views.custom.TopCropImageView homeThumbnail
        , jp.co.jalmevel.emtgapp.views.custom.HomeItemIconView itemIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCell = rootCell;
    }
}
