/*
 * Two separate flags that a tab's content gets from its host.
 */
package app.callback;

/**
 * A tab's content told about the overlays above it (active) and about its tab being shown
 * (visible).
 */
public interface NavigationHost {
    void setNavigationActive(boolean active);

    void setNavigationVisible(boolean visible);
}
