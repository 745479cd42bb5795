/*
 * One instance is made per row and captures the adapter, the row position and a kind. A click
 * either goes to the menu callback or to the adapter's own selection handling.
 */
package listener;

import android.view.View;

import app.fragment.PlayerListAdapter;
import app.ui.MenuItemListener;

/**
 * Reports a tapped row's position to the adapter's listener (kind 1, the home feed; kind 2, a
 * menu's other cells).
 */
public class PositionClickListener implements View.OnClickListener {
    public final PlayerListAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(PlayerListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 2 is a menu's settings or link cell, whose position is its item id.
        if (kind == 2) {
            // If the listener is not a MenuItemListener, a kind 2 tap does nothing.
            if (adapter.listener instanceof MenuItemListener) {
                ((MenuItemListener) adapter.listener).onOtherItemSelected(position);
            }
            return;
        }
        // Every kind other than 2 takes this path.
        adapter.notifySelected(position);
    }
}
