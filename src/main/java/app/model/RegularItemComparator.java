/*
 * Uses the same ordering as TabOrderComparator, kept as its own type for link rows.
 */
package app.model;

import app.menu.TabOrderComparator;

/**
 * Orders the menu's link rows as the menu places them.
 */
public class RegularItemComparator extends TabOrderComparator {

    public RegularItemComparator(MenuResult menu) {
        super(menu);
    }
}
