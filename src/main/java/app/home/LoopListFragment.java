/*
 * Shows one news category as a single-column list of ContentItem rows, with the category chosen by
 * the "title_name" argument. loadData creates a NewsPresenter, links the fragment as its view and
 * asks for the page given by the page key. The ListContract methods showEvents, showEmpty and
 * showError turn results into rows that are added to both items and the adapter. Clicks come back
 * as row ids, which are looked up in items to open the entry's url.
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

import app.content.NewsPresenter;
import app.common.AnimationMode;
import app.fragment.BaseItem;
import app.fragment.BaseListFragment;
import app.fragment.PlayerListAdapter;
import app.fragment.SchemeFragment;
import app.log.Logger;
import app.model.EventContentModel;
import app.util.DialogUtils;
import app.util.PlaceholderFactory;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import views.ListContract;

/**
 * ループ画像Fragment
 */
public class LoopListFragment extends BaseListFragment implements ListContract {
    /**
     * Mirrors the adapter's list; every clear and add is applied to both, so onItemClick can look
     * up ids here. Every entry is cast to ContentItem.
     */
    public ArrayList<? super BaseItem> items;
    /**
     * Set from the "title_name" argument. It names the screen and selects the category in
     * loadData.
     */
    public String title;
    /**
     * Replaced by a new presenter on each load.
     */
    public NewsPresenter loader;
    public RecyclerView.LayoutManager layoutManager = null;
    public PlayerListAdapter adapter = null;

    public LoopListFragment() {
        // Required empty public constructor
        items = new ArrayList<>();
        title = "";
    }

    @Override
    public String getScreenName() {
        return title;
    }

    @Override
    public void dispatchScheme(SchemeFragment.SchemeType type, String url, String method) {
        // Only REFRESH_VIEW causes a reload; the other scheme types, url and method are ignored.
        if (type == SchemeFragment.SchemeType.REFRESH_VIEW) {
            reloadList();
        }
    }

    /**
     * アイテムをクリック
     * @param id Id
     */
    @Override
    public void onItemClick(int id) {
        // Linear search for the first row with the clicked id. The ids are row ids from showEvents
        // or showError, not positions. An empty list, an unknown id or a row with null content
        // opens nothing.
        ContentItem item = null;
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                ContentItem data = (ContentItem) items.get(i);
                if (data.id == id) {
                    item = data;
                    break;
                }
            }
        }
        if (item != null && item.content != null) {
            openUrl(item.content.url);
        }
    }

    @Override
    public PlayerListAdapter createAdapter(LayoutInflater inflater) {
        // Built once, with a single column, and returned on later calls.
        if (adapter != null) {
            return adapter;
        }
        adapter = new LoopAdapter(getContext().getApplicationContext(), inflater);
        adapter.columns = 1;
        adapter.setItems(items);
        adapter.animationState = AnimationMode.VISIBLE_FIRST_ANIME;
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A one-span grid where every item takes one span, so the rows stack in a single column.
        layoutManager = new GridLayoutManager(getContext(), 1);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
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
        return layoutManager;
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
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onSelectionChanged(boolean selected) {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void setVisibleToUser(boolean visible) {
        visibleToUser = visible;
        if (adapter != null) {
            // Playback on the list adapter follows the visibleToUser flag.
            adapter.playbackEnabled = visible;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // The title must be read before loadData, which picks the category from it. A missing key
        // leaves the title null, and loadData then only logs a warning.
        if (bundle != null) {
            title = bundle.getString("title_name");
        }
        loadData();
        return view;
    }

    @Override
    public boolean loadData() {
        // Fetches only when the base loadData returns false, and then returns true. Otherwise
        // nothing is requested and false is returned.
        if (!super.loadData()) {

            // A new presenter is made on each load. The fragment registers as its view, and
            // onDetach clears that link. The previous presenter is unlinked first, so a reply it
            // still awaits reaches no detached fragment.
            if (loader != null) {
                loader.view = null;
            }
            loader = new NewsPresenter(((EMTGApplication) getActivity().getApplication()).getApiClient());
            loader.view = this;
            // The title is compared with string resources, so it must equal one of them. Each
            // match maps to fixed arguments for fetchNewsList, and only one passes a second
            // argument. An empty or unmatched title requests nothing.
            if (title != null && !title.isEmpty()) {
                // With DialogUtils.mode 1, placeholder rows are shown and no request is made.
                if (DialogUtils.mode == 1) {
                    showError(PlaceholderFactory.create());
                } else if (title.equals(getString(R.string.emtg_loop_fragment_news_title))) {
                    loader.fetchNewsList("13", null, getPageKey(), forceRefresh);
                } else if(title.equals(getString(R.string.emtg_loop_fragment_live_title))) {
                    loader.fetchNewsList("21", null, getPageKey(), forceRefresh);
                } else if(title.equals(getString(R.string.emtg_loop_fragment_media_title))) {
                    loader.fetchNewsList("15", null, getPageKey(), forceRefresh);
                } else if(title.equals(getString(R.string.emtg_loop_fragment_report_title))) {
                    loader.fetchNewsList("12", null, getPageKey(), forceRefresh);
                } else if(title.equals(getString(R.string.emtg_loop_fragment_fc_new_title))) {
                    loader.fetchNewsList("2", "1", getPageKey(), forceRefresh);
                } else if(title.equals(getString(R.string.emtg_loop_fragment_media_special))) {
                    loader.fetchNewsList("25", null, getPageKey(), forceRefresh);
                } else {
                    Logger.tree.warn("invalid title title:" + title, new Object[0]);
                }
            } else {
                Logger.tree.warn("invalid title " + title, new Object[0]);
            }
            return true;
        }

        return false;
    }

    @Override
    public void showError(PlaceholderFactory.Placeholder placeholder) {
        // On the first page the list is replaced by five ContentItem rows with null content, ids 1
        // to 5 and type 2, which LoopAdapter shows as placeholders. On later pages the rows are
        // kept and only the layout is refreshed.
        if (pageIndex == 0) {
            items.clear();
            adapter.clearItems();
            ArrayList<ContentItem> elements = new ArrayList<ContentItem>();
            for (int i = 0; i < 5; i++) {
                elements.add(new ContentItem(null, i+1, 2));
            }
            items.addAll(elements);
            adapter.addItems(elements);
            holder.recyclerView.invalidate();
        }
        refreshLayout();
    }

    @Override
    public void showEvents(EventContentModel result) {
        if (pageIndex == 0) {
            items.clear();
            adapter.clearItems();
        }
        ArrayList<ContentItem> elements = new ArrayList<ContentItem>();
        // Ids continue from the rows already present. With 5 rows and a page of 3 entries the new
        // ids are 6, 7 and 8; after the page 0 clear they start at 1. Type 1 marks content rows.
        for(int i = 0; i< result.items.size(); i++) {
            elements.add(new ContentItem(result.items.get(i), items.size() + elements.size() + 1, 1));
        }
        // An empty page adds no rows and leaves the empty state as it was; on page 0 the rows were
        // already cleared above.
        if (!elements.isEmpty()) {
            items.addAll(elements);
            adapter.addItems(elements);
            holder.recyclerView.invalidate();
            refreshItems();
        }
        refreshLayout();
    }

    @Override
    public void showEmpty() {
        // An empty result shows the same five placeholder rows as an error does.
        showError(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loader != null) {
            // Unlinks the fragment from the current presenter; the next loadData creates and links
            // a new one.
            loader.view = null;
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

}
