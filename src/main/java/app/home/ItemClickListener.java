package app.home;

import android.view.View;

import app.ui.SelectionListener;

public class ItemClickListener implements View.OnClickListener {
    public final LoopAdapter adapter;
    public final int position;

    public ItemClickListener(LoopAdapter aNeighbor, int selPosition) {
        adapter = aNeighbor;
        position = selPosition;
    }

    @Override
    public void onClick(View arg0) {
        // The listener is read at click time, so one set after binding still applies. position
        // holds the row id that LoopAdapter passes in.
        SelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
