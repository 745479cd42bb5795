/*
 * Binds a web view screen whose frame root contains a linear content area and a toolbar. The views
 * are found only by id into a three-slot array and passed to the base class. No binding
 * expressions are evaluated, so invalidation only schedules a rebind, and that rebind clears the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class HelperWebViewBinding extends WebViewToolbarBaseBinding {

    /**
     * Maps the web view container id to slot 1 and the toolbar id to slot 2. Slot 0 holds the root
     * frame.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dish_web.fc.R.id.emtghelperlib_webview, 1);
        viewIds.put(com.dish_web.fc.R.id.toolbar, 2);
    }

    public HelperWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private HelperWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to a LinearLayout and becomes the content layout, and slot 2 becomes the
        // toolbar.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding key, so it can be retrieved from
        // the root view.
        root.setTag(R.id.dataBinding, this);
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
