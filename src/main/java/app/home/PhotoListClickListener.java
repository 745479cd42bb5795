/*
 * Delivers one cell's tap to the adapter's selection listener as onItemSelected, with a position
 * fixed when the listener is made; a null listener drops the tap.
 */
package app.home;

import android.view.View;

import app.ui.SelectionListener;

/**
 * Forwards a cell click to the adapter's item listener with the position captured when the
 * listener was built.
 */
public class PhotoListClickListener implements View.OnClickListener {

    public final PhotoListAdapter adapter;
    /**
     * This value never changes, so a cell rebound to another row needs a new listener or it
     * reports the old position.
     */
    public final int position;

    public PhotoListClickListener(PhotoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets the click.
        SelectionListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemSelected(this.position);
        }
    }
}
