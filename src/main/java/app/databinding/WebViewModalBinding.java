/*
 * Binds a modal web view layout. It collects the root FrameLayout and two views by id, and passes
 * the web view container and the toolbar to ModalTicketWebViewBinding. The constructor then clears
 * the root's tag, registers itself on the root and marks one pending rebind that has nothing to
 * bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class WebViewModalBinding extends ModalTicketWebViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emtghelperlib_webview_modal, 1);
        // The web view container takes slot 1 and the toolbar slot 2.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    public long mDirtyFlags = -1;

    public WebViewModalBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are the root at 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private WebViewModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LinearLayout from slot 1 goes first and the toolbar from slot 2 second; the root is
        // not passed to the base.
        super(bindingComponent, root, 0,
            (android.widget.LinearLayout) bindings[1],
            (jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar) bindings[2]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
