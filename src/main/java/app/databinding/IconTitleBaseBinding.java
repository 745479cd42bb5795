/*
 * Abstract base holding the icon view and title text view of an icon-plus-title layout, so
 * subclasses and callers reach them through these final fields once the ViewDataBinding
 * constructor has run.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class IconTitleBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;
    public final View iconView;
    public final CustomTextView titleView;
    public IconTitleBaseBinding(Object bindingComponent, View root, int localFieldCount, View iconView, CustomTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
