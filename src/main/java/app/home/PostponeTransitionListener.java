/*
 * Starts the parent fragment's postponed enter transition once the full-screen photo's drawable is
 * ready, so the fragment must be nested in a parent when the image arrives.
 */
package app.home;

import android.graphics.drawable.Drawable;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;

public class PostponeTransitionListener implements WrapGlide.DrawableCallback
{
    public final PhotoFullscreenFragment fragment;

    public PostponeTransitionListener(PhotoFullscreenFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDrawableReady(Drawable drawable)
    {
        fragment.getParentFragment().startPostponedEnterTransition();
    }
}
