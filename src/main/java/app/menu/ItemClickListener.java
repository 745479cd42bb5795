package app.menu;

import android.view.View;

import app.ui.MenuItemListener;

/**
 * Forwards a cell tap to the adapter's listener. If the listener is null, the tap is ignored.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MenuListAdapter adapter;
    public final int itemId;
    public final boolean selected;

    /**
     * The position argument is stored as the menu itemId.
     */
    public ItemClickListener(MenuListAdapter adapter, int position, boolean selected) {
        this.adapter = adapter;
        this.itemId = position;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        MenuItemListener listener = (MenuItemListener) adapter.listener;
        if (listener != null) {
            // selected is passed as alternate, so true makes ids above 100 resolve against
            // alternateItems instead of regularItems.
            listener.onMenuItemSelected(itemId, selected);
        }

    }
}
