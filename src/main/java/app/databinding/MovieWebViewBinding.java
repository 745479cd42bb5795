/*
 * Binds a movie web view screen with a frame root and seven views located by id. The views include
 * a fullscreen container, a root layout, a toolbar, a nested web view, an empty-state scroll view,
 * an update button and a loading frame. The constructor hands them to the base class in its
 * parameter order, which differs from slot order. Rebinding only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.R;

public class MovieWebViewBinding extends NestedWebViewBindingBase {

    /**
     * Slots 1 to 7 follow the order of these puts, and slot 0 is the root frame. There are eight
     * slots in all, which matches the count passed to mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dish_web.fc.R.id.movie_fullscreen_view, 1);
        viewIds.put(com.dish_web.fc.R.id.root_view, 2);
        viewIds.put(com.dish_web.fc.R.id.toolbar, 3);
        viewIds.put(com.dish_web.fc.R.id.web_view, 4);
        viewIds.put(com.dish_web.fc.R.id.empty, 5);
        viewIds.put(com.dish_web.fc.R.id.updateButton, 6);
        viewIds.put(com.dish_web.fc.R.id.now_loading, 7);
    }

    public MovieWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    private MovieWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is taken from the base constructor and not from slot order. For example,
        // the first argument is slot 5, the empty-state NestedScrollView, and the last is slot 4,
        // the NestedWebView. Any change to the ids above must keep these indexes aligned.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar) bindings[3]
            , (jp.co.jalmevel.emtgapp.views.custom.CustomButton) bindings[6]
            , (jp.co.jalmevel.emtgapp.views.custom.NestedWebView) bindings[4]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
