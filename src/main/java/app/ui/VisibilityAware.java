/*
 * Paired callbacks; the caller passes onShown a flag that says whether to animate.
 */
package app.ui;

/**
 * A tab's current fragment told when an overlay covers it or goes away.
 */
public interface VisibilityAware {
    void onShown(boolean animation);

    void onHidden();
}
