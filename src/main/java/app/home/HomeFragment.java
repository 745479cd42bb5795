/*
 * Shows the home list and chooses which video cell plays. loadData picks the page from pageIndex
 * and forceRefresh, then serves the top list or a page from the ListCache singleton or the API.
 * Results reach TopListObserver instances on the main thread through the presenter, whose view is
 * this fragment while a view exists. When DialogUtils.mode is 1 it shows placeholder rows instead.
 * Scroll stops pick the playing cell from the visible video rows, and visibility and lifecycle
 * callbacks start or stop playback.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import crypto.keystore.ApiClient;
import crypto.keystore.ListCache;
import app.content.ListCacheCallback;
import app.content.TopListObserver;
import app.content.TopPresenter;
import app.fragment.BaseItem;
import app.fragment.BaseListFragment;
import app.fragment.PlayerListAdapter;
import app.fragment.SchemeFragment.SchemeType;
import app.log.Logger;
import app.model.HomeContentModel.HomeContentItem;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.util.ModeUtil;
import app.util.PlaceholderFactory;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import views.TopContract;

public class HomeFragment extends BaseListFragment implements TopContract {

    /**
     * Created once in onCreateView. loadData reads its api client, so it must exist before any
     * fetch.
     */
    public TopPresenter presenter;
    /**
     * Kept from createLayoutManager. onScrollStateChanged reads the RecyclerView's own manager
     * instead.
     */
    public RecyclerView.LayoutManager layoutManager = null;
    public PlayerListAdapter adapter = null;
    /**
     * First visible position and its top offset from the last scroll stop that picked a video.
     * They are compared with the current values to tell the scroll direction.
     */
    public int lastFirstPosition = 0;
    public int lastFirstOffset = 0;
    /**
     * Rows shown by the adapter. onScrollStateChanged casts every visible entry to HomeItem.
     */
    public ArrayList<? super BaseItem> items = new ArrayList<>();
    /**
     * Looked up by onItemClick at index itemId - 1. showPlaceholders clears it.
     */
    public ArrayList<HomeContentItem> contents = new ArrayList<>();

    public HomeFragment() {
        // The top list is the page before the first numbered page.
        firstPage = pageIndex = -1;
    }

    @Override
    public PlayerListAdapter createAdapter(LayoutInflater inflater) {
        this.adapter = new HomeListAdapter(getContext().getApplicationContext(), inflater);
        // One column, matching the single span set in createLayoutManager.
        this.adapter.columns = 1;
        this.adapter.setItems(this.items);
        return this.adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A span count of 1 and a span size of 1 for every position give each row the full width.
        // The two index overrides only defer to the defaults.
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
    public void onRefresh() {
        // Order matters: paging is reset before loadData reads the page key.
        resetPaging();
        loadData();
    }

    @Override
    public void setVisibleToUser(boolean visible) {
        // The stored flag also decides whether onResume and onPause touch playback. The adapter is
        // null until createAdapter runs, so only then does playbackEnabled change.
        visibleToUser = visible;
        if (adapter != null) {
            adapter.playbackEnabled = visible;
        }
        if (visible) {
            startPlayback();
        } else {
            stopPlayback();
        }
    }

    @Override
    public void onReloadRequested() {
        reloadList();
    }

    /**
     * Returns false without loading when super.loadData() returns true; otherwise returns true
     * after starting a fetch or showing placeholders.
     */
    @Override
    public boolean loadData() {
        if (super.loadData()) {
            return false;
        }

        // forceRefresh alone decides a reload, unless the top list is requested just below.
        boolean reload = forceRefresh;
        String page = getPageKey();
        // pageIndex -1 forces the top list: an empty page key and a reload, which clears the cache
        // below.
        if (pageIndex == -1) {
            page = "";
            reload = true;
        }

        // Mode 1 shows only placeholders; any other value fetches.
        if (DialogUtils.mode != 1) {
            // presenter is non-null here because onCreateView creates it before it first calls
            // loadData.
            TopPresenter target = presenter;
            ApiClient api = target.api;
            ListCache cache = ListCache.getInstance();
            HashMap<String, String> params = new HashMap<>();
            // After a reload the top-list cache is empty, so an empty key then always fetches from
            // the network. Only a call without a reload and with an empty page key can reuse the
            // cached top list.
            if (reload) {
                cache.topList.clear();
                cache.pages.clear();
            }
            List cached;
            Observable topContentList;
            // There are three sources. An empty key serves the cached top list, or fetches it when
            // the cache is empty. A non-empty key fetches with a page parameter when the page is
            // not cached, and otherwise emits the cached page items.
            if (TextUtils.isEmpty(page)) {
                List<EmtgTopResponse> topList = cache.topList;
                if (topList == null || topList.isEmpty()) {
                    topContentList = api.service.getTopContentList("1.1.3", AppConfig.getSessionId(), AppConfig.instance.uid,
                            "", "152", "77", "1", "1", params);
                } else {
                    // Reads the reference under the list's own monitor, the same object other code
                    // using the cache can lock.
                    synchronized (cache.topList) {
                        cached = cache.topList;
                    }
                    topContentList = Observable.just(cached);
                }
            } else if (cache.findPage(page) == null) {
                // Only page requests carry the page parameter; the top-list request sends an empty
                // map.
                params.put("page", page);
                topContentList = api.service.getTopContentList("1.1.3", AppConfig.getSessionId(), AppConfig.instance.uid,
                        "", "152", "77", "1", "1", params);
            } else {
                synchronized (cache.pages) {
                    ListCache.Page entry = cache.findPage(page);
                    cached = entry != null ? entry.items : null;
                }
                topContentList = Observable.just(cached);
            }
            // Subscribes on the IO scheduler and delivers on the main thread. ListCacheCallback,
            // given the page key, sees each emission before the observers. The four
            // TopListObserver instances, tagged 0 to 3, take the items, the error, completion and
            // the subscription, in RxJava's subscribe argument order.
            topContentList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new ListCacheCallback(page, 3))
                    .subscribe(new TopListObserver(target, 0), new TopListObserver(target, 1),
                            new TopListObserver(target, 2), new TopListObserver(target, 3));
        } else {

            // プレースホルダーのみ表示
            showPlaceholders(PlaceholderFactory.create());
            // Moves mode off 1 so the next loadData takes the fetch branch.
            DialogUtils.mode = 3;
        }

        return true;
    }

    /**
     * Only for pageIndex -1 does this replace the list with 11 empty HomeItems (positions 1 to 11,
     * view type 8). refreshLayout runs in every case.
     */
    public void showPlaceholders(PlaceholderFactory.Placeholder placeholder) {
        if (pageIndex == -1) {
            contents.clear();
            items.clear();
            adapter.clearItems();

            ArrayList<BaseItem> temp = new ArrayList<>();
            for (int index = 1; index <= 11; index++) {
                temp.add(new HomeItem(null, index, 8));
            }
            items.addAll(temp);
            adapter.addItems(temp);
            holder.recyclerView.invalidate();
        }
        refreshLayout();
    }

    @Override
    public void onItemClick(int itemId) {
        String message = android.support.v4.media.AppHelpers.concat("itemId:", itemId);
        Logger.instance.log(message, new Object[0]);

        // 位置からデータを特定
        HomeContentItem target = null;
        if (contents != null && (!contents.isEmpty())) {
            // itemId counts from 1, so id 3 selects contents index 2. Ids outside the list leave
            // target null and the click is ignored.
            int pos = itemId - 1;
            if (pos >= 0 && (contents.size()) > pos) {
                target = contents.get(pos);
            }
        }
        if (target == null) {
            return;
        }

        String url = target.url;
        // type is held as a numeric string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int type = Integer.parseInt(target.type);
        // Type 5 opens the photo detail screen only for a gallery item with at least one image.
        // Every other case, type 5 included, opens the URL.
        if (type == 5) {
            List<EmtgTopResponse.Images> images = target.images;
            // Each image becomes a PhotoItem from its image and title, keeping list order.
            ArrayList<PhotoItem> photos = new ArrayList<>();
            if (!images.isEmpty()) {
                int imgCount = images.size();
                for (int i = 0; i < imgCount; i++) {
                    EmtgTopResponse.Images image = images.get(i);
                    PhotoItem item = new PhotoItem(image.getImage(), image.getTitle());
                    photos.add(item);
                }
            }

            if (target.isGallery && (!photos.isEmpty())) {
                // The URL is also loaded into the web view, when one exists, before navigating.
                if (webView != null) {
                    webView.loadUrl(url);
                }

                String title = target.title;
                String date = target.date;
                navigate(PhotoDetailFragment.newInstance(title, date, photos), 3, true);
            } else {
                openUrl(url);
            }
        } else {
            openUrl(url);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // スクロール停止時に再生するセルを選ぶ
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !items.isEmpty()) {
            RecyclerView target = holder.recyclerView;
            RecyclerView.LayoutManager layoutManager = target.getLayoutManager();
            // Needs a grid manager and at least one child, because the top of child 0 is read
            // below.
            if (layoutManager instanceof GridLayoutManager && target.getChildCount() > 0) {

                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                // Guards items.get for every index up to the last visible position.
                if (items.size() > lastVisibleItem) {

                    // 動画項目のみを抽出
                    ArrayList<Integer> videos = new ArrayList<>();
                    for (int index = firstVisibleItem; index <= lastVisibleItem; index++) {
                        HomeItem entry = (HomeItem) items.get(index);
                        int viewType = entry.viewType;
                        if (ModeUtil.matches(viewType, 3)
                                && (!TextUtils.isEmpty(entry.content.previewUrl))) {
                            videos.add(index);
                        }
                    }

                    // With no visible video nothing plays, and the stored position and offset stay
                    // as they were.
                    if (videos.isEmpty()) {
                        adapter.playingIndex = -1;
                    } else {
                        // direction 0 plays the last visible video and 1 plays the first. A
                        // growing first position (e.g. 2 to 4) gives 0 and a shrinking one gives
                        // 1. At the same position, a larger top offset gives 1 and a smaller one
                        // gives 0.
                        int direction = 0;
                        View topView = target.getChildAt(0);
                        int top = topView.getTop();
                        if (lastFirstPosition < firstVisibleItem) {
                        } else if (firstVisibleItem < lastFirstPosition) {
                            direction = 1;
                        } else if (lastFirstOffset < top) {
                            direction = 1;
                        } else if (top < lastFirstOffset) {
                        } else {
                            // Same position and offset as the last pick: the current player is
                            // kept and nothing is stored.
                            return;
                        }

                        int targetIndex = 0;
                        if (direction == 0) {
                            targetIndex = videos.size() - 1;
                        }

                        // e.g. visible videos [4, 6] play cell 6 for direction 0 and cell 4 for
                        // direction 1.
                        int targetCell = videos.get(targetIndex);
                        adapter.playingIndex = targetCell;
                        adapter.setCurrentPlayer(adapter.playerViews.get(targetCell));

                        // Stored only after a pick, so the next scroll stop is compared with this
                        // one.
                        this.lastFirstPosition = firstVisibleItem;
                        this.lastFirstOffset = top;
                    }
                }
            }
        }
    }

    @Override
    public void onFocusChanged(boolean focused) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Same start and stop as setVisibleToUser, without storing the flag or touching the
        // adapter.
        if (visible) {
            startPlayback();
        } else {
            stopPlayback();
        }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the base setVisibleToUser, not this class's override, so no playback starts and
        // the adapter is not touched. It is skipped when state is being restored.
        if (savedInstanceState == null) {
            super.setVisibleToUser(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The layout may be absent, so the background is set only when it is found.
        RelativeLayout layout = view.findViewById(R.id.recycler_parent_layout);
        if (layout != null) {
            layout.setBackgroundResource(R.color.home_item_background_color);
        }

        // The presenter is created once; onDetach clears its callback so results no longer reach
        // this fragment, and each new view sets it again.
        if (presenter == null) {
            ApiClient api = ((EMTGApplication) getActivity().getApplication()).getApiClient();
            presenter = new TopPresenter(api);
        }
        presenter.view = this;

        // Runs after the presenter is set, because the fetch branch of loadData reads
        // presenter.api.
        loadData();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
    public void onResume() {
        super.onResume();
        // Playback resumes only for a fragment marked visible; a hidden one stays stopped.
        if (visibleToUser) {
            startPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: playback is stopped only when the fragment is marked visible.
        if (visibleToUser) {
            stopPlayback();
        }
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
    public int getTabIndex() {
        return -1;
    }

    @Override
    public void dispatchScheme(SchemeType type, String url, String action) {
        // Only REFRESH_VIEW reloads; url and action are ignored for every type.
        if (type == SchemeType.REFRESH_VIEW) {
            reloadList();
        }
    }

    @Override
    public String getScreenName() {
        // A fixed name, whereas LiveFragment reads its name from a string resource.
        return "HOME";
    }
}
