/*
 * Forwards a click to the adapter's selection listener, passing the position fixed at
 * construction. The listener is read on each click, and nothing happens while it is null.
 */
package app.home;

import android.view.View;

import app.ui.SelectionListener;

public class LiveThumbnailClickListener implements View.OnClickListener {

    public final EventListAdapter adapter;
    public final int position;

    public LiveThumbnailClickListener(EventListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SelectionListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemSelected(this.position);
        }
    }
}
