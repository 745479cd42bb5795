/*
 * Gives several layouts one shared binding type whose only field is the root FrameLayout. The
 * constructor overloads accept from zero to ten views beyond rootLayout. Each overload hands the
 * first three arguments to ViewDataBinding and keeps only rootLayout. Subclasses pick an overload
 * by the views they pass, and the subclasses shown use the single-view form.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBaseBinding extends ViewDataBinding {

    /**
     * Subclasses must pass a non-null FrameLayout, because subclass constructors call setTag on
     * this field right after super returns.
     */
    public final android.widget.FrameLayout rootLayout;

    public FrameLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
    ) {
        // _localFieldCount is the number of observed local fields; the subclasses shown pass 0, so
        // nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * description only selects this overload and is dropped after the call.
     */
    public FrameLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * Adds a sale time view to the previous form; neither extra view is retained.
     */
    public FrameLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView description
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView saleTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * Three text views beyond the root are accepted, and none of them is stored.
     */
    public FrameLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView description
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView saleTime
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView startTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * Combines text views with a player view and two layouts, yet after the super call only
     * rootLayout remains reachable.
     */
    public FrameLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView description
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView saleTime
        , com.google.android.exoplayer2.ui.StyledPlayerView playerView
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView emtgapplibTicketMessage
        , android.widget.LinearLayout emtgapplibTicketMessageLayout
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView displayTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * The widest overload takes ten views past rootLayout, and all ten are discarded once super
     * returns.
     */
    public FrameLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView description
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView saleTime
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView startTime
        , jp.co.jalmevel.emtgapp.views.custom.TopCropImageView photoImage
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView price
        , android.widget.LinearLayout ticketSelection
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView errorMessage
        , android.widget.LinearLayout rootStock
        , android.widget.LinearLayout rootAdult
        , jp.co.jalmevel.emtgapp.views.custom.CustomTextView adultStock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
