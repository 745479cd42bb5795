/*
 * Passes the binding component, root and local field count to ViewDataBinding, then stores the
 * first view argument as rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

/**
 * Base for items with a start time. Only the root FrameLayout is kept.
 */
public abstract class StartTimeBaseBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;

    /**
     * The two CustomTextView arguments are startTime then title, so the compiler cannot catch them
     * swapped.
     */
    public StartTimeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout, CustomTextView startTime, LinearLayout startTimeBase, CustomTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
