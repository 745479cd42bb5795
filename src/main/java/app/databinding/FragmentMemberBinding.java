/*
 * Binds the web view layout. The public constructor maps an eight-slot array through
 * sViewsWithIds, and the private one casts each slot to its view type and hands them to
 * FragmentMemberBaseBinding in that class's argument order. The private constructor then clears
 * the root tag, registers the binding on the root and calls invalidateAll, which sets mDirtyFlags
 * and requests a rebind. executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

/**
 * Binding for the web view layout. executeBindings writes no view values.
 */
public class FragmentMemberBinding extends FragmentMemberBaseBinding  {

    /**
     * Maps each view id to its slot. Ids use 1 to 7 because slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public FragmentMemberBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 is the root RelativeLayout and 1 to 7 follow sViewsWithIds. Arguments
        // follow the base constructor, not slot order: errorView is slot 5 but the first argument,
        // and toolbar is slot 1 but the fourth.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[7]
            , (SwipeRefreshLayout) bindings[2]
            , (WebViewToolBar) bindings[1]
            , (CustomButton) bindings[6]
            , (WebView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view under the library's dataBinding id.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after the field initializer has set mDirtyFlags to -1, replaces it with 1 and
        // requests the first rebind.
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
            // Flags are read and written under this lock, so hasPendingBindings on another thread
            // sees the cleared value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The static block fills the map before any constructor can read it, because class
        // initialization runs first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.webview_container, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.error_view, 5);
        sViewsWithIds.put(R.id.updateButton, 6);
        sViewsWithIds.put(R.id.now_loading, 7);
    }
}
