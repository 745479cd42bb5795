/*
 * Holds direct references to the views of a barcode scanner screen, so callers reach them without
 * looking them up; a subclass maps the inflated layout and passes the views to the constructor,
 * which keeps three of them in fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BarcodeScannerBaseBinding extends ViewDataBinding {

    public final android.widget.FrameLayout contentFrame;
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView scannerView;
    public final android.widget.FrameLayout rootLayout;
    /**
     * Index of the layout root in the array that mapBindings fills.
     */
    public final static int ROOT_INDEX = 0;

    public BarcodeScannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , com.journeyapps.barcodescanner.DecoratedBarcodeView scannerView
        , android.widget.ImageView closeBtn
        , android.widget.FrameLayout contentFrame
    ) {
        // closeBtn is accepted here but no field keeps it, so it cannot be reached through this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.scannerView = scannerView;
        this.rootLayout = rootLayout;
    }
}
