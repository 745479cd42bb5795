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
            item.title = item.name;
        }
        return item;
    }

    /**
     * The position an item is shown at: its order, then its place in the menu.
     */
    public int compare(TabItem a, TabItem b) {
        int d = Integer.compare(a.order, b.order);
        return d != 0 ? d : Integer.compare(items.indexOf(a), items.indexOf(b));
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
