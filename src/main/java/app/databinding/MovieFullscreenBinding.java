/*
 * Binds the fullscreen movie layout. mapBindings collects the root FrameLayout along with the
 * player and toolbar found by id, and the private constructor stores them through the base. It
 * then clears the root's tag, registers itself and marks a rebind. No expressions are bound, so
 * the dirty flag only moves between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class MovieFullscreenBinding extends MovieBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movie_fullscreen_player_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    public long mDirtyFlags = -1;

    public MovieFullscreenBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are the root at 0 and the ids mapped to 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MovieFullscreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base's parameter order rather than slot order: the player from
        // slot 1, then the frame from slot 0, then the toolbar from slot 2.
        super(bindingComponent, root, 0,
            (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1],
            (android.widget.FrameLayout) bindings[0],
            (jp.co.jalmevel.emtgapp.views.custom.MovieToolBar) bindings[2]
        );
        this.frame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it immediately;
        // executePendingBindings runs it at once.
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
