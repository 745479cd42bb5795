/*
 * Uses the same ordering as TabOrderComparator, kept as its own type for featured tiles.
 */
package app.model;

import app.menu.TabOrderComparator;

/**
 * Orders the menu's featured tiles as the menu places them.
 */
public class FeaturedItemComparator extends TabOrderComparator {

    public FeaturedItemComparator(MenuResult menu) {
        super(menu);
    }
}
