/*
 * A yes-or-no hook that Back handling asks before acting itself.
 */
package app.callback;

/**
 * A fragment that gets the first chance at Back. Returns true when it consumed the press.
 */
public interface BackPressListener {
    boolean onBackPressed();
}
