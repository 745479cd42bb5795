/*
 * Back stack change notifications for a fragment that lives in a back stack.
 */
package app.callback;

/**
 * Told when the back stack it lives in changes. onHideSplash gets whether the previous top was
 * the splash (SplashFragment).
 */
public interface BackHandler {
    void onHideSplash(boolean fromSplash);

    void onBackStackChanged();
}
