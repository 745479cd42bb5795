/*
 * A click listener that sends the movie fragment's activity back, whatever button it is attached
 * to.
 */
package action;

import android.view.View;

import jp.co.jalmevel.emtgapp.fragments.player.MovieFragment;

/**
 * The movie's tool bar buttons. 3, the close button, leaves the movie as Back does.
 */
public final class OnClickAction implements View.OnClickListener {
    public final MovieFragment fragment;
    public final int action;

    public OnClickAction(MovieFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws when the fragment is no longer attached to an activity.
        fragment.requireActivity().onBackPressed();
    }
}
