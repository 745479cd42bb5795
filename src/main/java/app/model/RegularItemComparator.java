package app.model;

import java.util.Comparator;

/**
 * Orders the menu's link rows as the menu places them.
 */
public class RegularItemComparator implements Comparator<MenuResult.TabItem> {

    public final MenuResult menu;

    public RegularItemComparator(MenuResult menu) {
        this.menu = menu;
    }

    @Override
    public int compare(MenuResult.TabItem a, MenuResult.TabItem b) {
        return menu.compare(a, b);
    }
}
