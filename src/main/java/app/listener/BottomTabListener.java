/*
 * Turns a bottom-bar tab selection into a MainActivity page change: toPage maps the tab, and the
 * changed flag is passed on as it is.
 */
package app.listener;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/**
 * The bottom bar's tab listener: the tab is mapped to its page, which MainActivity shows. A
 * changed tab (or a reselected TICKET, MY_PAGE or FC) is shown again even when it is current.
 */
public final class BottomTabListener implements CustomBottomNavigationViewBar.TabSelectedListener {
    public final MainActivity activity;
    /**
     * Stored with the listener, but onTabSelected does not read it.
     */
    public final int id;

    public BottomTabListener(MainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onTabSelected(CustomBottomNavigationViewBar.Tab tab, boolean changed) {
        activity.showPage(activity.toPage(tab), changed);
    }
}
