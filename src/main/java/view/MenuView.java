/*
 * Presenters call showMenu and setLoading. Only setLoading has a default, an empty body, so
 * implementers that show progress override it.
 */
package view;

import app.model.MenuResult;

/**
 * The menu screen as its presenter and the app see it: the loaded menu (reload true after a
 * failed fetch), the loading state and the network coming back.
 */
public interface MenuView {
    void showMenu(MenuResult menuResult, boolean reload);

    /**
     * The menu shows no loading indicator.
     */
    default void setLoading(boolean loading) {
    }

    void onNetworkChanged(boolean connected);
}
