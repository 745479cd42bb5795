/*
 * Keeps the paging state for a list whose rows arrive in pages. loadData is a guard that
 * subclasses call first, refreshItems advances pageIndex after a page lands, and refreshLayout or
 * setLoading(false) clears the running flag so that the next scroll or pull can load again.
 * reloadList and clearList both rewind to firstPage, and reloadList also sets forceRefresh.
 * Whether the adapter may play video follows visibleToUser, which setPageSelected updates along
 * with the selection hooks. The adapter's selection and click callbacks both end in
 * onItemClick(int).
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.SwipeRefreshRecyclerBaseBinding;
import app.ui.SelectionListener;

import com.dish_web.fc.R;

/**
 * Base of the home tab's list pages. It inflates fragment_recycler_base_layout, sets up the
 * adapter and layout manager its subclass gives, loads the next page when the list is scrolled to
 * its end, reloads on pull, and hands the adapter's taps to onItemClick.
 */
public abstract class BaseListFragment extends UrlHandlerFragment
        implements SelectionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView and null until then, which is why refreshLayout checks it.
     */
    public SwipeRefreshRecyclerBaseBinding holder;
    /**
     * The adapter createAdapter returned. Subclasses keep the same object in their own field.
     */
    public PlayerListAdapter adapter;
    public WebView webView;

    /**
     * The page the next load asks for. It starts at firstPage and moves on once a page is added.
     */
    public int firstPage = 0;
    /**
     * Only refreshItems moves this counter and only resetPaging rewinds it; firstPage is just the
     * value it restarts from.
     */
    public int pageIndex = 0;
    /**
     * Set by reloadList and cleared by refreshLayout, so it stays true until the reloaded page
     * finishes.
     */
    public boolean forceRefresh = false;
    /**
     * While true, loadData refuses new loads. resetPaging clears it, so a pull-to-refresh is never
     * blocked by a load still running.
     */
    public boolean loading = false;
    /**
     * Copied into adapter.playbackEnabled when the view is created and each time setVisibleToUser
     * runs.
     */
    public boolean visibleToUser = false;

    /**
     * Called on every onCreateView, and the adapter it returns gets this fragment as its listener.
     */
    public abstract PlayerListAdapter createAdapter(LayoutInflater inflater);

    /**
     * Called on every onCreateView, so the subclass must supply a fresh manager each time the view
     * is rebuilt.
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract String getScreenName();

    /**
     * The default null leaves headerFrame empty. A non-null view is added each time the view is
     * created.
     */
    public View getHeaderView() {
        return null;
    }

    /**
     * The default null leaves footerFrame empty.
     */
    public View getFooterView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        holder = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_base_layout, container, false);
        adapter = createAdapter(inflater);
        // Set before the adapter is attached, so taps reach this fragment from the first bind.
        adapter.listener = this;
        // The adapter starts with the last known visibility, because setVisibleToUser can run
        // before the view exists.
        adapter.playbackEnabled = visibleToUser;
        holder.recyclerView.setLayoutManager(createLayoutManager());
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                BaseListFragment.this.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The end of the list asks for the next page.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false
                    // at the bottom. Both calls can fire on every scroll step at the end, so the
                    // loading flag checked in loadData is what stops repeated requests.
                    onScrollEnd();
                    loadData();
                }
            }
        });
        // A pull calls onRefresh on this fragment, which reloads from the first page.
        holder.swipeRefreshLayout.setOnRefreshListener(this);
        View header = getHeaderView();
        if (header != null) {
            holder.headerFrame.addView(header);
        }
        View footer = getFooterView();
        if (footer != null) {
            holder.footerFrame.addView(footer);
        }
        return holder.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // releaseAll runs on each view teardown; the adapter object itself is kept until the
            // next onCreateView replaces it.
            adapter.releaseAll();
        }
    }

    /**
     * Returns true when the load is to be skipped: a load is still running or the page is not
     * attached. Otherwise marks the load as running.
     */
    public boolean loadData() {
        // Subclasses go on with their request only when this returns false. A fragment without an
        // activity never starts a load, and the loading flag is left unchanged in that case.
        if (loading || getActivity() == null) {
            return true;
        }
        loading = true;
        return false;
    }

    /**
     * The 1-based number of the page to load.
     */
    public String getPageKey() {
        // Example: with firstPage 0 and pageIndex 0 this gives "1", and after two refreshItems
        // calls it gives "3".
        return String.valueOf(pageIndex - firstPage + 1);
    }

    /**
     * A page was added to the list, so the next load asks for the following one.
     */
    public void refreshItems() {
        // Call this only after rows were really added; an extra call makes getPageKey skip a page.
        pageIndex++;
    }

    /**
     * A load has ended, with or without rows.
     */
    public void refreshLayout() {
        // Clearing loading here is what lets the next scroll-end load start.
        loading = false;
        forceRefresh = false;
        // holder is null before onCreateView, so a load that ends early does not touch any views.
        if (holder != null) {
            holder.swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void setLoading(boolean loading) {
        // setLoading(true) does nothing here, because only loadData sets the flag.
        if (!loading) {
            refreshLayout();
        }
    }

    public void resetPaging() {
        pageIndex = firstPage;
        // Clearing the flag means the load that follows is not held back by one still in flight.
        loading = false;
    }

    /**
     * Loads the first page again, bypassing the cache.
     */
    public void reloadList() {
        resetPaging();
        forceRefresh = true;
        // The call dispatches to the subclass override, which makes the actual request.
        loadData();
    }

    public void clearList() {
        resetPaging();
        if (adapter != null) {
            // Paging is rewound without starting a load, and the emptied adapter is redrawn in
            // full.
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        reloadList();
    }

    public void setPageSelected(boolean selected) {
        // The selection hooks run first, then playback is allowed or stopped, and onPageSelected
        // runs only once playback is allowed.
        onSelectionChanged(selected);
        setVisibleToUser(selected);
        if (selected) {
            onPageSelected();
        }
    }

    public void setVisibleToUser(boolean visible) {
        visibleToUser = visible;
        if (adapter != null) {
            adapter.playbackEnabled = visible;
        }
    }

    public void onActiveChanged(boolean active) {
        onFocusChanged(active);
    }

    /**
     * This hook and the ones below are empty by default; subclasses override the ones they need.
     */
    public void onVisibilityChanged(boolean visible) {
    }

    public void onFocusChanged(boolean focused) {
    }

    public void onPageSelected() {
    }

    public void onSelectionChanged(boolean selected) {
    }

    public void onScrollEnd() {
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * Plays the adapter's current video again, if playback is enabled.
     */
    public void startPlayback() {
        // Does nothing when no item is current. Otherwise the item is cleared before it is set
        // again through setCurrentPlayer.
        if (adapter != null && adapter.currentItem != null) {
            PlayerListAdapter.PlayerItem item = adapter.currentItem;
            adapter.currentItem = null;
            adapter.setCurrentPlayer(item);
        }
    }

    public void stopPlayback() {
        // sharedPlayer is static, so this resets the one player held by PlayerListAdapter for all
        // of its instances, not only this fragment's.
        if (PlayerListAdapter.sharedPlayer != null) {
            PlayerListAdapter.sharedPlayer.reset();
        }
    }

    public void openUrl(String url) {
        // No second argument is given to handleUrl.
        handleUrl(url, null);
    }

    /**
     * A page the login web view asked for when it closed.
     */
    public void onWebResult(String url) {
        // Null or empty urls are ignored.
        if (!TextUtils.isEmpty(url)) {
            openUrl(url);
        }
    }

    public void onItemClick(int position) {
    }

    @Override
    public void onItemSelected(int position) {
        // Both the selection and the click callbacks end in onItemClick(int), which subclasses
        // override; toggles are ignored.
        onItemClick(position);
    }

    @Override
    public void onItemToggled(int position, boolean checked) {
    }

    @Override
    public void onItemClick(View view, int position) {
        onItemClick(position);
    }
}
