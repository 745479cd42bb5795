/*
 * Binds a player layout to PlayerBindingBase. Slot 1 holds the StyledPlayerView and slot 2 its
 * FrameLayout holder, which the base stores as playerView and container. The root RelativeLayout
 * at slot 0 only has its tag cleared. Pending work is one dirty bit, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class SplashPlayerBinding extends PlayerBindingBase {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.splash_player_view, 1);
        viewIdMap.put(R.id.player_holder, 2);
    }
    public long dirtyFlags = -1;

    public SplashPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private SplashPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // PlayerBindingBase takes the container first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[2],
                (StyledPlayerView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Registers the binding on the root view under R.id.dataBinding.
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
