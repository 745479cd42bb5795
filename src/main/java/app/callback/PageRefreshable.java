/*
 * Two calls, made in order, that bring a page up to date after login.
 */
package app.callback;

/**
 * A page that a finished login refreshes: it is first told it is hidden, then reloads everything.
 */
public interface PageRefreshable {
    void onVisibilityChanged(boolean visible);

    void reloadAll();
}
