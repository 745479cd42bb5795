package app.model;

import java.util.Comparator;

/**
 * Orders the menu's featured tiles as the menu places them.
 */
public class FeaturedItemComparator implements Comparator<MenuResult.TabItem> {

    public final MenuResult menu;

    public FeaturedItemComparator(MenuResult menu) {
        this.menu = menu;
    }

    @Override
    public int compare(MenuResult.TabItem a, MenuResult.TabItem b) {
        return menu.compare(a, b);
    }
}
