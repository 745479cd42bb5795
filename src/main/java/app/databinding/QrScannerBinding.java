/*
 * Binds a barcode-scanner screen made of a decorated barcode view, a finder image and frames for
 * the close and light buttons, none of which carry bound expressions. mapBindings fills five slots
 * from the id table and the constructor passes them to the base. The only state kept here is
 * mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QrScannerBinding extends BarcodeScannerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_decorated_barcode_view, 1);
        sViewsWithIds.put(R.id.qr_finder_view, 2);
        sViewsWithIds.put(R.id.qr_close_button, 3);
        sViewsWithIds.put(R.id.qr_light_button, 4);
    }

    public QrScannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private QrScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the close button frame (slot 3) first, then the barcode view (1), the
        // finder (2) and the light button frame (4). Slot 0 is only the root frame, whose tag is
        // cleared next.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (DecoratedBarcodeView) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[4]);
        ((FrameLayout)
                bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
