package app.menu;

import android.view.View;

import app.ui.MenuItemListener;

/**
 * Forwards a cell tap to the adapter's listener. If the listener is null, the tap is ignored.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MenuListAdapter adapter;
    public final int itemId;
    public final boolean membersOnly;

    /**
     * Carries the entry's menu id and its members-only flag.
     */
    public ItemClickListener(MenuListAdapter adapter, int itemId, boolean membersOnly) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.membersOnly = membersOnly;
    }

    @Override
    public final void onClick(View view) {
        MenuItemListener listener = (MenuItemListener) adapter.listener;
        if (listener != null) {
            // membersOnly is passed as alternate, so true makes ids above 100 resolve against
            // alternateItems instead of regularItems.
            listener.onMenuItemSelected(itemId, membersOnly);
        }

    }
}
