/*
 * Holds what one menu grid cell needs to draw: an optional menu item, an optional title, an id,
 * the view type, the number of grid columns it spans, and a height weight.
 */
package app.menu;

import app.fragment.BaseItem;
import app.model.MenuResult;

/**
 * One cell of the menu grids. Spacers have a null item and title and itemId 0. Settings rows have
 * a title but no item.
 */
public class MenuGridItem extends BaseItem {
    public MenuResult.TabItem item;
    public TitleHolder title;
    public int itemId;
    public int viewType;
    public int spanSize;
    public float heightRatio;

    public MenuGridItem(MenuResult.TabItem item, TitleHolder titleHolder, int position, int viewType, int spanSize, float weight) {
        this.item = item;
        this.title = titleHolder;
        // The position argument becomes itemId; it is not recomputed if the cell later moves.
        this.itemId = position;
        this.viewType = viewType;
        this.spanSize = spanSize;
        this.heightRatio = weight;
    }

    /**
     * True for any weight other than exactly 1.0. Every weight set by MenuListFragment is below 1,
     * so all of its items return true.
     */
    public boolean hasHeightRatio() {
        // The comparison is exact, so 0.999F counts as having a ratio and only 1.0F does not.
        return 1.0F != this.heightRatio;
    }

    public static class TitleHolder {
        public final String text;

        public TitleHolder(String text) {
            this.text = text;
        }
    }
}
