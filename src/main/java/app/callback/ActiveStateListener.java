/*
 * A callback for an overlay that gains or loses the top position.
 */
package app.callback;

/**
 * An overlay told when another overlay is pushed over it.
 */
public interface ActiveStateListener {
    void onActiveStateChanged(boolean active);
}
