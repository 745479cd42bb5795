/*
 * All three callbacks are abstract, so every implementer must handle selection, toggling and view
 * taps.
 */
package app.ui;

import android.view.View;

/**
 * Row events of a PlayerListAdapter: a row chosen, a row toggled on or off, a row's view tapped.
 */
public interface SelectionListener {
    void onItemSelected(int position);

    void onItemToggled(int position, boolean checked);

    void onItemClick(View view, int position);
}
