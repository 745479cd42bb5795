/*
 * Shows a paged event list. Each loadData call builds a NewsPresenter, binds it to this fragment
 * and requests the current page, or shows five placeholder rows when DialogUtils.mode is 1.
 * Results come back through the ListContract callbacks showEvents, showEmpty and showError. On
 * page 0 these replace the list; on later pages showEvents appends. Clicks find a row by its
 * stored position and open its content URL.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import java.util.ArrayList;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import crypto.keystore.ApiClient;
import app.common.AnimationMode;
import app.content.NewsPresenter;
import app.fragment.BaseItem;
import app.fragment.BaseListFragment;
import app.fragment.PlayerListAdapter;
import app.fragment.SchemeFragment.SchemeType;
import app.model.EventContentModel;
import app.model.EventContentModel.EventContentItem;
import app.util.DialogUtils;
import app.util.PlaceholderFactory;
import views.ListContract;

public class LiveFragment extends BaseListFragment implements ListContract {

    public NewsPresenter presenter;
    public RecyclerView.LayoutManager layoutManager = null;
    public PlayerListAdapter adapter = null;
    /**
     * Rows shown by the adapter. onItemClick casts every entry to LiveItem.
     */
    public ArrayList<? super BaseItem> items = new ArrayList<>();

    @Override
    public PlayerListAdapter createAdapter(LayoutInflater inflater) {

        // Reuses the existing adapter, so a recreated view keeps the same adapter and the same
        // items field.
        if (this.adapter != null) {
            return this.adapter;
        }

        this.adapter = new EventListAdapter(getContext().getApplicationContext(), inflater);
        this.adapter.columns = 1;
        this.adapter.setItems(this.items);
        this.adapter.animationState = AnimationMode.VISIBLE_FIRST_ANIME;
        return this.adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // One span, and each position is one span wide, so every row fills the width.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        this.layoutManager = manager;
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanIndex(int position, int spanCount) {
                return super.getSpanIndex(position, spanCount);
            }

            @Override
            public int getSpanGroupIndex(int position, int spanCount) {
                return super.getSpanGroupIndex(position, spanCount);
            }

            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        return this.layoutManager;
    }

    @Override
    public void setVisibleToUser(boolean visible) {
        // Only stores the flag and toggles the adapter. Unlike HomeFragment, no playback is
        // started or stopped here.
        visibleToUser = visible;
        if (adapter != null) {
            adapter.playbackEnabled = visible;
        }
    }

    @Override
    public boolean loadData() {
        if (super.loadData()) {
            return false;
        }

        ApiClient api = ((EMTGApplication) getActivity().getApplication()).getApiClient();
        // Each call builds a new presenter bound to this fragment; onDetach unbinds whichever one
        // is current.
        presenter = new NewsPresenter(api);
        presenter.view = this;

        if (DialogUtils.mode != 1) {

            // Passes the page key and forceRefresh; the first two arguments are fixed.
            presenter.fetchNewsList("21", null, getPageKey(), forceRefresh);
        } else {

            // プレースホルダーのみ表示
            showError(PlaceholderFactory.create());
        }

        return true;
    }

    @Override
    public void showError(PlaceholderFactory.Placeholder placeholder) {
        // Placeholders appear only for pageIndex 0: five empty LiveItems with positions 1 to 5 and
        // view type 2.
        if (pageIndex == 0) {
            items.clear();
            adapter.clearItems();

            ArrayList<BaseItem> temp = new ArrayList<>();
            for (int index = 0; index < 5; index++) {
                temp.add(new LiveItem(null, index + 1, 2));
            }
            items.addAll(temp);
            adapter.addItems(temp);
            holder.recyclerView.invalidate();
        }
        // Runs for every page, so on pages other than 0 only the layout is refreshed.
        refreshLayout();
    }

    @Override
    public void showEmpty() {
        // The argument is unused by showError, so null is accepted.
        showError(null);
    }

    @Override
    public void showEvents(EventContentModel data) {

        // pageIndex 0 replaces the list; other pages append to it.
        if (pageIndex == 0) {
            items.clear();
            adapter.clearItems();
        }

        ArrayList<BaseItem> temp = new ArrayList<>();
        // Each row's position comes from AppHelpers.nextRowId, given the rows built so far and the
        // current size of items. onItemClick later matches on that position. Every row uses view
        // type 1.
        for (int i = 0; i < data.items.size(); i++) {
            temp.add(new LiveItem(
                    data.items.get(i),
                    android.support.v4.media.AppHelpers.nextRowId(temp, items.size(), 1), 1));
        }
        // An empty result leaves the list unchanged and skips refreshItems, but loading is still
        // hidden.
        if (!temp.isEmpty()) {
            items.addAll(temp);
            adapter.addItems(temp);
            holder.recyclerView.invalidate();
            refreshItems();
        }

        refreshLayout();
    }

    @Override
    public void onItemClick(int itemId) {
        // Linear search for the first row whose position equals itemId. Placeholder rows can
        // match, but their content is null, so they open nothing.
        LiveItem targetItem = null;
        if (this.items != null && (!this.items.isEmpty())) {
            for (int i = 0; i < this.items.size(); i++) {
                LiveItem item = (LiveItem) this.items.get(i);
                if (item.position == itemId) {
                    targetItem = item;
                    break;
                }
            }
        }

        if (targetItem != null) {
            EventContentItem target = targetItem.content;
            if (target != null) {
                openUrl(target.url);
            }
        }
    }

    @Override
    public void onFocusChanged(boolean focused) {

    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void onSelectionChanged(boolean selected) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // データ取得
        loadData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinds the current presenter so its results no longer reach this fragment.
        if (presenter != null) {
            presenter.view = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }


    @Override
    public void dispatchScheme(SchemeType type, String url, String action) {
        // Only REFRESH_VIEW reloads; the url and action are ignored.
        if (type == SchemeType.REFRESH_VIEW) {
            reloadList();
        }
    }

    @Override
    public String getScreenName() {

        // ライブ
        return getString(R.string.emtg_loop_fragment_live_title);
    }
}
