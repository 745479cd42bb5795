/*
 * Gives two different cell layouts one base type. Each constructor takes its layout's views in its
 * own order and stores five of them in Object fields, so callers must cast a field to the type
 * their layout supplied. The overloads differ in parameter types, which is how a subclass picks
 * one.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public abstract class ListCellBindingBase extends ViewDataBinding {
    // Shared by two layouts whose views differ in type, so they are held as Object.
    @NonNull
    public final Object centerCell;
    @NonNull
    public final Object footerCell;
    @NonNull
    public final Object leftCell;
    @NonNull
    public final Object rightCell;
    @NonNull
    public final Object container;

    /**
     * First layout: leftCell, rightCell and container arrive as TopCropImageBaseBinding, so these
     * fields hold nested bindings, not views. centerCell is a FrameLayout and footerCell a
     * LinearLayout.
     */
    public ListCellBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout centerCell,
            TopCropImageBaseBinding leftCell, CustomTextView titleText, TopCropImageBaseBinding rightCell,
            TopCropImageBaseBinding container, LinearLayout footerCell, CustomTextView subtitleText,
            CustomTextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.centerCell = centerCell;
        this.leftCell = leftCell;
        this.rightCell = rightCell;
        this.container = container;
        this.footerCell = footerCell;
    }

    /**
     * Second layout: the same field names hold plain views. For example, rightCell is a
     * CustomTextView and container a TopCropImageView, so a cast must match the layout the
     * subclass was built from.
     */
    public ListCellBindingBase(Object bindingComponent, View root, int localFieldCount, CustomTextView titleText,
            RelativeLayout centerCell, CustomTextView subtitleText, View leftCell,
            CustomTextView countText, CustomTextView rightCell, TopCropImageView container,
            CustomTextView footerCell) {
        super(bindingComponent, root, localFieldCount);
        this.centerCell = centerCell;
        this.leftCell = leftCell;
        this.rightCell = rightCell;
        this.container = container;
        this.footerCell = footerCell;
    }
}
