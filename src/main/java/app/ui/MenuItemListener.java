/*
 * Narrows SelectionListener for menus: position-based selection and toggling become no-ops by
 * default, so implementers supply onItemClick plus the two menu callbacks.
 */
package app.ui;

/**
 * Taps on the menu's cells: a menu item by its id (alternate picks the members-only list), and a
 * settings or link cell by its id. A menu adapter's rows are not selected or toggled.
 */
public interface MenuItemListener extends SelectionListener {
    void onMenuItemSelected(int itemId, boolean alternate);

    void onOtherItemSelected(int itemId);

    @Override
    default void onItemSelected(int position) {
    }

    @Override
    default void onItemToggled(int position, boolean checked) {
    }
}
