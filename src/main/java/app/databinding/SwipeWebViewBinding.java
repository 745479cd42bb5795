/*
 * Binds the swipe web view screen. It has a relative root and an inner linear layout found by its
 * binding tag, plus eight views found by id, ten slots in all. The constructor reorders those
 * slots into the base constructor's parameter order, then clears the tags on both layouts and
 * attaches the binding to the root view. A rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class SwipeWebViewBinding extends SwipeWebViewBaseBinding {

    /**
     * Slot 1 is missing from this table because the inner root layout is found by its binding tag
     * and not by an id. That is also why its tag is cleared below.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dish_web.fc.R.id.webview_header, 2);
        viewIds.put(com.dish_web.fc.R.id.toolbar, 3);
        viewIds.put(com.dish_web.fc.R.id.swipe_refresh, 4);
        viewIds.put(com.dish_web.fc.R.id.scrollview, 5);
        viewIds.put(com.dish_web.fc.R.id.web_view, 6);
        viewIds.put(com.dish_web.fc.R.id.error_view, 7);
        viewIds.put(com.dish_web.fc.R.id.updateButton, 8);
        viewIds.put(com.dish_web.fc.R.id.now_loading, 9);
    }

    public SwipeWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private SwipeWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 7 as errorView, slot 9, the now_loading frame, as
        // contentFrame, slot 1 as root and slot 2, the webview_header view, as its last argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar) bindings[3]
            , (jp.co.jalmevel.emtgapp.views.custom.CustomButton) bindings[8]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Here this.root is the inner layout field from the base class, while the bare root is the
        // constructor parameter.
        this.root.setTag(null);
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
