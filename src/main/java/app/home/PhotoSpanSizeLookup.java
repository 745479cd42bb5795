/*
 * Tells the three-column grid how many columns each adapter row spans by reading the span of
 * PhotoCell items from the fragment's current adapter. The index overrides defer to the default
 * calculation.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

import app.fragment.BaseItem;

public class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoDetailFragment fragment;

    public PhotoSpanSizeLookup(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanIndex(int position, int spanCount) {
        return super.getSpanIndex(position, spanCount);
    }

    @Override
    public int getSpanGroupIndex(int position, int spanCount) {
        return super.getSpanGroupIndex(position, spanCount);
    }

    @Override
    public int getSpanSize(int position) {
        BaseItem item = fragment.adapter.getItem(position);
        // Items that are not PhotoCells take one column.
        return (item instanceof PhotoCell) ? ((PhotoCell)item).span : 1;
    }
}
