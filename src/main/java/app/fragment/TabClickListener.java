/*
 * One listener class serves three header views, told apart by kind, and calls back into
 * LoopFragment's paging.
 */
package app.fragment;

import android.view.View;

/**
 * The home header's taps: 0 the left title pages back, 1 the right title pages on, 2 the centre
 * title refreshes the page shown.
 */
public class TabClickListener implements View.OnClickListener {
    public final LoopFragment fragment;
    public final int kind;

    public TabClickListener(LoopFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.moveToPage(fragment.prevTabIndex());
        } else if (kind == 1) {
            fragment.moveToPage(fragment.nextTabIndex());
        } else if (fragment.hasTabs() && fragment.currentPage() != null) {
            fragment.selectTabByName(fragment.tabTitle(fragment.currentPosition), true);
        }
    }
}
