/*
 * Holds the splash fragment for the player's callbacks; SplashFragment makes one per player, when
 * it first creates the player in onResume.
 */
package app.splash;

import app.player.PlayerManager;

/**
 * Ties the splash movie's player to its fragment: the player's state changes show and hide the
 * fragment's views and, at the end, run its version dialogs or proceed.
 */
public final class SplashPlaybackCallback implements PlayerManager.PlaybackCallback {
    public final SplashFragment fragment;

    public SplashPlaybackCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }
}
