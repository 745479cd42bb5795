/*
 * Wraps the server's menu items in a copied list, and fills a missing title from the item's name
 * when asked.
 */
package app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The menu: one item per home tab or link, in the server's order.
 */
public class MenuResult {

    public final List<TabItem> items;

    @SuppressWarnings("unchecked")
    public MenuResult(List items) {
        // The raw list is copied into a new ArrayList, so later changes to the caller's list do
        // not show here. A null list stays null rather than becoming empty.
        this.items = items == null ? null : new ArrayList<TabItem>(items);
    }

    public static MenuResult empty() {
        return new MenuResult(Collections.emptyList());
    }

    /**
     * An item without a title shows its name.
     */
    public TabItem resolveItem(TabItem item) {
        if (TextUtils.isEmpty(item.title)) {
            // Changes the item in place and returns the same object, so any list holding that item
            // sees the new title.
            item.title = item.name;
        }
        return item;
    }

    public static class TabItem {
        public String name;
        public String title;
        public String url;
        public String category;
        public Object imageUrl;
        public int order;
        public boolean visible;
        public boolean featured;
        public boolean excluded;
        public boolean fixedTab;
        public boolean highlighted;
        public boolean newArrivals;
        public boolean membersOnly;
    }
}
