/*
 * Pairs fragments with exit animation resources when they are pushed, then on Back plays the
 * stored animation on the fragment's view and forgets it. setExitAnimation must be called before
 * prepareBack for an animation to play.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import java.util.WeakHashMap;


/**
 * Remembers the exit animation each overlay was pushed with, and plays it on the overlay's view
 * when Back is about to pop it.
 */
public class ScreenNavigator {
    public final Activity activity;
    /**
     * Weak keys let the entry of a fragment that is no longer referenced drop out without an
     * explicit remove; calling setExitAnimation again for the same fragment replaces its
     * animation.
     */
    public final WeakHashMap<Fragment, Integer> exitAnimations = new WeakHashMap<>();

    public ScreenNavigator(Activity activity) {
        this.activity = activity;
    }

    public void setExitAnimation(Fragment fragment, int anim) {
        exitAnimations.put(fragment, anim);
    }

    /**
     * Fragments pushed without an animation, and fragments without a view, are popped as they are.
     */
    public void prepareBack(Context context, Fragment fragment) {
        // Uses remove rather than get, so each stored animation plays at most once; a null
        // fragment skips the lookup.
        Integer anim = fragment == null ? null : exitAnimations.remove(fragment);
        View view = fragment == null ? null : fragment.getView();
        if (anim != null && view != null) {
            // This only starts the animation and returns at once; this method does not pop the
            // fragment itself.
            view.startAnimation(AnimationUtils.loadAnimation(context, anim));
        }
    }
}
