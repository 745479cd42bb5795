/*
 * Click handler for one row: it keeps the adapter and the int it was built with, and on each click
 * forwards that int to the adapter's SelectionListener through onItemSelected, doing nothing when
 * none is set.
 */
package app.home;

import android.view.View;

import app.ui.SelectionListener;

public class LoopItemClickListener implements View.OnClickListener {
    public final LoopAdapter adapter;
    public final int position;

    public LoopItemClickListener(LoopAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still applies. position
        // holds the row id that LoopAdapter passes in.
        SelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
