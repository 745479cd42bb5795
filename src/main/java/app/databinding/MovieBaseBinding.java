/*
 * Gives a fullscreen video screen typed access to its player view, its frame and its toolbar; the
 * constructor stores all three exactly as passed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MovieBaseBinding extends ViewDataBinding {

    public final com.google.android.exoplayer2.ui.StyledPlayerView playerView;
    public final android.widget.FrameLayout frame;
    public final jp.co.jalmevel.emtgapp.views.custom.MovieToolBar toolBar;
    /**
     * Slot of the layout root in the bindings array; in MovieFullscreenBinding that slot holds
     * frame.
     */
    public final static int ROOT_INDEX = 0;

    public MovieBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.exoplayer2.ui.StyledPlayerView playerView
        , android.widget.FrameLayout frame
        , jp.co.jalmevel.emtgapp.views.custom.MovieToolBar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.frame = frame;
        this.toolBar = toolBar;
    }
}
