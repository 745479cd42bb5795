/*
 * Two callbacks request reloads, and getTabIndex tells which tab the page is.
 */
package views;

/**
 * The home feed page TopPresenter fills.
 */
public interface TopContract {
    void onRefresh();

    void onReloadRequested();

    int getTabIndex();
}
