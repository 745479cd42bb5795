/*
 * Base type holding a FrameLayout container and an ExoPlayer StyledPlayerView as public final
 * fields, both set once by the constructor; subclasses pass the container first and the player
 * view second.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class PlayerBindingBase extends ViewDataBinding {

    public final FrameLayout container;

    public final StyledPlayerView playerView;
    public static final int includeIndex = 0;
    public PlayerBindingBase(Object bindingComponent, View root, int localFieldCount
            , FrameLayout container, StyledPlayerView playerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.playerView = playerView;
    }
}
