package app.menu;

import java.util.Comparator;

import app.model.MenuResult;

/**
 * Orders the home tabs as the menu places them.
 */
public class TabOrderComparator implements Comparator<MenuResult.TabItem> {

    public final MenuResult menu;

    public TabOrderComparator(MenuResult menu) {
        this.menu = menu;
    }

    @Override
    public int compare(MenuResult.TabItem a, MenuResult.TabItem b) {
        return menu.compare(a, b);
    }
}
