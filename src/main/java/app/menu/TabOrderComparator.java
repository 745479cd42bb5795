/*
 * Sorts menu items by their order field and breaks ties by each item's index in the menu's list,
 * so items with equal orders keep menu order.
 */
package app.menu;

import java.util.Comparator;

import app.model.MenuResult;

/**
 * Orders the menu's items as the menu places them: by their order, then by their place in the
 * menu.
 */
public class TabOrderComparator implements Comparator<MenuResult.TabItem> {

    public final MenuResult menu;

    public TabOrderComparator(MenuResult menu) {
        this.menu = menu;
    }

    @Override
    public int compare(MenuResult.TabItem a, MenuResult.TabItem b) {
        int d = Integer.compare(a.order, b.order);
        // indexOf matches by equals, which TabItem does not override, so only the same object
        // matches; an item not in the list gets -1 and sorts first among ties.
        return d != 0 ? d : Integer.compare(menu.items.indexOf(a), menu.items.indexOf(b));
    }
}
