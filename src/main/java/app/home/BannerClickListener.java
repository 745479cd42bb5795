/*
 * A new listener is built for each bound banner cell. It keeps the item and position from that
 * bind and looks up the adapter's listener only when the cell is tapped.
 */
package app.home;

import android.view.View;

import app.ui.SelectionListener;
import app.model.HomeContentModel.HomeContentItem;

/**
 * Notifies the adapter's item listener with the position captured at bind time.
 */
public final class BannerClickListener implements View.OnClickListener {

    public final HomeListAdapter adapter;
    public final HomeContentItem item;
    public final int position;

    public BannerClickListener(HomeListAdapter adapter, HomeContentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // An item with an empty URL never notifies. The URL must be non-null.
        if (!item.url.isEmpty()) {
            // Reading the listener at click time means a listener set or cleared after the bind is
            // respected.
            SelectionListener listener = adapter.listener;
            if (listener != null) {
                listener.onItemSelected(this.position);
            }
        }
    }
}
