/*
 * Ties a tap on a view to one HomeItem: the click hands that item's position to
 * HomeListAdapter.notifySelected, so the adapter decides what the selection means.
 */
package app.home;

import android.view.View;

/**
 * Reports the bound item's position through notifySelected, reading it at click time.
 */
public final class MovieClickListener implements View.OnClickListener {

    public final HomeListAdapter adapter;
    public final HomeItem item;

    public MovieClickListener(HomeListAdapter adapter, HomeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.notifySelected(this.item.position);
    }
}
