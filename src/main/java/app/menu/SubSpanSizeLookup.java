package app.menu;

import androidx.recyclerview.widget.GridLayoutManager;

import app.fragment.BaseItem;

/**
 * Sizes settings-grid cells. MenuGridItem uses its own span, where 2 means full width. Other items
 * take one column.
 */
public class SubSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MenuListFragment fragment;

    public SubSpanSizeLookup(MenuListFragment menuListFragment) {
        this.fragment = menuListFragment;
    }

    @Override
    public int getSpanSize(int position) {
        BaseItem item = this.fragment.subAdapter.getItem(position);
        return item instanceof MenuGridItem ? ((MenuGridItem) item).spanSize : 1;
    }
}
