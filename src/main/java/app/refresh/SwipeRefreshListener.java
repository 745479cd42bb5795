/*
 * Reloads the given web fragment whenever the user pulls to refresh.
 */
package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.web.WebFragment;

/**
 * Pull-to-refresh of a web page (kind 16, the room pages): reloads the page.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebFragment fragment;
    /**
     * Stored, but onRefresh does not read it and reloads for every kind.
     */
    public final int kind;

    public SwipeRefreshListener(WebFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
