/*
 * Binds a layout whose root FrameLayout sits at slot 0, with a LinearLayout at slot 1 and a
 * WebViewToolBar at slot 2. The last two go to WebViewBindingBase as container and toolbar. A
 * single dirty bit tracks pending work: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public class WebViewWithToolbarBinding extends WebViewBindingBase {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.emtghelperlib_webview_r, 1);
        viewIdMap.put(R.id.toolbar, 2);
    }
    public long dirtyFlags = -1;

    public WebViewWithToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 for the root, and indices 1 and 2 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private WebViewWithToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (WebViewToolBar) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers the binding on the root so it can later be fetched from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
