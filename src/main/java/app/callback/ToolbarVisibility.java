/*
 * Lets the top fragment answer one question: whether the bottom bar shows.
 */
package app.callback;

/**
 * A top fragment that decides whether the bottom navigation bar shows.
 */
public interface ToolbarVisibility {
    boolean isBarVisible();
}
