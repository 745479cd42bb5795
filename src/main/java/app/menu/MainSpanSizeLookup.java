package app.menu;

import androidx.recyclerview.widget.GridLayoutManager;

import app.fragment.BaseItem;

/**
 * Sizes main-grid cells. MenuGridItem uses its own span, where 2 means full width. Other items take
 * one column.
 */
public class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MenuListFragment fragment;

    public MainSpanSizeLookup(MenuListFragment menuListFragment) {
        this.fragment = menuListFragment;
    }

    @Override
    public int getSpanSize(int position) {
        BaseItem item = this.fragment.mainAdapter.getItem(position);
        return item instanceof MenuGridItem ? ((MenuGridItem) item).spanSize : 1;
    }
}
