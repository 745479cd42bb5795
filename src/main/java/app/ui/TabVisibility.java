/*
 * A single callback with no arguments; what a repeat tap does is up to the implementer.
 */
package app.ui;

/**
 * A tab's content told when its tab is tapped again while shown.
 */
public interface TabVisibility {
    void onTabSelected();
}
