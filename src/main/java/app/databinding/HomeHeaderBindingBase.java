/*
 * Holds typed, non-null references to the home header views so callers reach them by field instead
 * of by lookup. The subclass resolves the views and passes them up through the constructor. That
 * constructor hands the binding component, root and local field count to ViewDataBinding, then
 * copies the views into final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.IndicatorView;

/**
 * Abstract, so only a subclass that maps the views from a real layout can build it.
 */
public abstract class HomeHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout baseLayout;
    @NonNull
    public final LinearLayout homeHeaderCenterItem;
    @NonNull
    public final CustomTextView homeHeaderCenterItemText;
    @NonNull
    public final CustomTextView homeHeaderCenterItemTextNext;
    @NonNull
    public final CustomTextView homeHeaderCenterItemTextPrev;
    @NonNull
    public final LinearLayout homeHeaderLeftItemLayout;
    @NonNull
    public final CustomTextView homeHeaderLeftItemText;
    @NonNull
    public final CustomTextView homeHeaderLeftItemTextNext;
    @NonNull
    public final CustomTextView homeHeaderLeftItemTextPrev;
    @NonNull
    public final LinearLayout homeHeaderRightItemLayout;
    @NonNull
    public final CustomTextView homeHeaderRightItemText;
    @NonNull
    public final CustomTextView homeHeaderRightItemTextNext;
    @NonNull
    public final CustomTextView homeHeaderRightItemTextPrev;
    /**
     * Receives slot 13 from HomeHeaderBinding, the view mapped from R.id.indicator_layout.
     */
    @NonNull
    public final IndicatorView indicatorLayout;
    /**
     * Receives slot 1 from HomeHeaderBinding, the view mapped from
     * R.id.member_only_content_background.
     */
    @NonNull
    public final FrameLayout memberOnlyContentBackground;

    /**
     * Parameters must follow the subclass's argument order exactly. Java matches them by position,
     * so neighbours of the same type, such as the text, next and prev CustomTextView views, can be
     * swapped without a compile error.
     */
    public HomeHeaderBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayout baseLayout, LinearLayout homeHeaderCenterItem, FrameLayout homeHeaderCenterItemLayout,
            CustomTextView homeHeaderCenterItemText, CustomTextView homeHeaderCenterItemTextNext,
            CustomTextView homeHeaderCenterItemTextPrev, LinearLayout homeHeaderLeftItemLayout,
            CustomTextView homeHeaderLeftItemText, CustomTextView homeHeaderLeftItemTextNext,
            CustomTextView homeHeaderLeftItemTextPrev, LinearLayout homeHeaderRightItemLayout,
            CustomTextView homeHeaderRightItemText, CustomTextView homeHeaderRightItemTextNext,
            CustomTextView homeHeaderRightItemTextPrev, ImageView iconArrowLeft, ImageView iconArrowRight,
            IndicatorView indicatorLayout, FrameLayout memberOnlyContentBackground) {
        // ViewDataBinding records the root and local field count here, before any field below is
        // set.
        super(bindingComponent, root, localFieldCount);
        // Each final field must be assigned exactly once in this constructor or the class will not
        // compile, and none can change after construction.
        this.baseLayout = baseLayout;
        this.homeHeaderCenterItem = homeHeaderCenterItem;
        this.homeHeaderCenterItemText = homeHeaderCenterItemText;
        this.homeHeaderCenterItemTextNext = homeHeaderCenterItemTextNext;
        this.homeHeaderCenterItemTextPrev = homeHeaderCenterItemTextPrev;
        this.homeHeaderLeftItemLayout = homeHeaderLeftItemLayout;
        this.homeHeaderLeftItemText = homeHeaderLeftItemText;
        this.homeHeaderLeftItemTextNext = homeHeaderLeftItemTextNext;
        this.homeHeaderLeftItemTextPrev = homeHeaderLeftItemTextPrev;
        this.homeHeaderRightItemLayout = homeHeaderRightItemLayout;
        this.homeHeaderRightItemText = homeHeaderRightItemText;
        this.homeHeaderRightItemTextNext = homeHeaderRightItemTextNext;
        this.homeHeaderRightItemTextPrev = homeHeaderRightItemTextPrev;
        this.indicatorLayout = indicatorLayout;
        this.memberOnlyContentBackground = memberOnlyContentBackground;
    }
}
