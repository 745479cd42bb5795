/*
 * Shows a one-column list of blog entries that can be narrowed to one member through a drop-down
 * sort list laid over the list. onCreateView builds the header and the overlay once per view,
 * links the fragment to a BlogCategoryPresenter through initLoader and starts loadData.
 * requestMovies then loads a page either for all members or for the member in snsUid, taking it
 * from ListCache when the cache holds it and otherwise from the API. snsUid, selectedSortPosition,
 * members and sortCategories are shared with the sort adapter and the two click listeners. Sort
 * row n above 0 stands for members[n-1].
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import java.util.ArrayList;
import java.util.List;

import app.content.BlogCategoryPresenter;
import app.content.ListCacheCallback;
import app.content.BlogListObserver;
import app.common.AnimationMode;
import app.fragment.BaseItem;
import app.fragment.BaseListFragment;
import app.fragment.PlayerListAdapter;
import app.fragment.SchemeFragment;
import app.model.SnsMember;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.util.PlaceholderFactory;
import crypto.keystore.ApiClient;
import crypto.keystore.ListCache;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import views.BlogContract;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class BlogListFragment extends BaseListFragment implements BlogContract {
    /**
     * Created once by initLoader and kept across views. requestMovies reads its api client, and
     * its view field points at this fragment while the fragment is attached.
     */
    public BlogCategoryPresenter loader;
    /**
     * Read when a sort row is mapped to a uid. Row 0 is all members and row n is members[n-1], so
     * SortItemClickListener and updateSelectedSortPosition both rely on this order lining up with
     * sortCategories from index 1.
     */
    public List<SnsMember> members; // ブログメンバーデータ格納用リスト
    /**
     * "snsuid_all" selects the all-members request in requestMovies. Any other value is sent as
     * the member uid and is also that member's ListCache key. It is saved and restored under
     * "sns_uid".
     */
    public String snsUid = "snsuid_all"; // ブログメンバ指定
    // ソートリスト
    public SortCategoryAdapter sortAdapter = null;
    /**
     * The same list backs sortAdapter. onCreateView puts the all-members dropdown label at index 0
     * when the list is empty. While the size is 1 or less, the category list is fetched again on
     * create and on each loadData.
     */
    public ArrayList<String> sortCategories = new ArrayList<>();
    /**
     * Row index in the sort list, with 0 for all members. It indexes sortCategories for the title
     * and, above 0, indexes members at one less.
     */
    public int selectedSortPosition = 0;
    public TextView sortTitleView = null;
    public ImageView sortCloseIcon = null;
    /**
     * Also serves as a once-per-view flag. While it is null, onCreateView takes the title view,
     * attaches the header and its click listener and builds the overlay. onDestroyView sets it
     * back to null.
     */
    public ListView sortListView = null;

    public RecyclerView.LayoutManager layoutManager = null;
    public PlayerListAdapter adapter = null;
    /**
     * Holds the same rows that are handed to the adapter, and every clear and add is done on both.
     * onItemClick casts every entry to BlogItem.
     */
    public ArrayList<? super BaseItem> items = new ArrayList<>();

    public BlogListFragment() {
        // Required empty public constructor
    }

    @Override
    public String getScreenName() {
        return "MOVIE";
    }

    @Override
    public void dispatchScheme(SchemeFragment.SchemeType type, String url, String method) {
        // Only REFRESH_VIEW has an effect. It resets the filter to all members and row 0 before
        // reloading. sortAdapter must already have been built by onCreateView.
        if (type == SchemeFragment.SchemeType.REFRESH_VIEW) {
            snsUid = "snsuid_all";
            selectedSortPosition = 0;
            sortAdapter.selectedIndex = selectedSortPosition;

            // The reload runs 250 ms later on a Handler tied to the calling thread's looper, while
            // the title below is updated at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadList();
                }
            }, 250);
            updateSortTitle();
        }
    }

    @Override
    public void onItemClick(int id) {
        // Linear search for the first row with this id. A missing id or an empty list opens
        // nothing.
        BlogItem item = null;
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                BlogItem data = (BlogItem) items.get(i);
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

    /**
     * アダプター取得
     * @param inflater inflater
     * @return Adapter
     */
    @Override
    public PlayerListAdapter createAdapter(LayoutInflater inflater) {
        // Built once and returned on later calls, so the adapter and its rows outlive a recreated
        // view. It uses the application context and shows one column.
        if (adapter != null) {
            return adapter;
        }
        adapter = new BlogListAdapter(getContext().getApplicationContext(), inflater);
        adapter.columns = 1;
        adapter.setItems(items);
        adapter.animationState = AnimationMode.VISIBLE_FIRST_ANIME;
        return adapter;
    }

    /**
     * レイアウト管理だけ指定
     * @return LayoutManager
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // One span with every item taking one span gives a single-column list. The index overrides
        // only defer to the base lookup.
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
        // Playback on the adapter follows visibility. Before the adapter exists, only the flag is
        // stored.
        if (adapter != null) {
            adapter.playbackEnabled = visible;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // SortList用のヘッダー
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Restores the member filter and sort row saved by onSaveInstanceState, falling back to
        // all members and row 0. This runs before the header and title are built, so they show the
        // restored state.
        if (savedInstanceState != null) {
            snsUid = savedInstanceState.getString("sns_uid", "snsuid_all");
            selectedSortPosition = savedInstanceState.getInt("spinner_current_position", 0);
        }
        FrameLayout layout = view.findViewById(R.id.header_layout); // listFragment_layout内のFrameLayout

        FrameLayout overLayer = view.findViewById(R.id.list_over_layer);

        View sortHeaderView = View.inflate(getContext(), R.layout.blog_header_layout, null); // 表示上に表示するSort項目
        // ヘッダーの項目取得
        if (sortListView == null) {
            // Taken from the header that is added below, once for each view.
            sortTitleView = sortHeaderView.findViewById(R.id.blog_sort_category_title);
        }
        sortCloseIcon = sortHeaderView.findViewById(R.id.sort_category_close_ic_header);
        RelativeLayout header = sortHeaderView.findViewById(R.id.blog_sort_base);
        View overlayerView = View.inflate(getContext(), R.layout.blog_header_sort_category_list_layout, null); // 隠しリスト
        // The overlay starts INVISIBLE. SortButtonClickListener treats any state other than
        // VISIBLE as closed, so the first tap opens it.
        overlayerView.setVisibility(View.INVISIBLE);
        overlayerView.setBackgroundResource(R.drawable.bg_list_category_filter);
        FrameLayout base = overlayerView.findViewById(R.id.sort_category_List_base);

        if (layout != null) {
            if (sortTitleView != null) {
                // The all-members label must sit at index 0 so that row 0 of the sort list is all
                // members and row n lines up with members[n-1].
                if (sortCategories.isEmpty() == true) {
                    sortCategories.add(getResources().getString(R.string.emtg_blog_sort_item_member_all_dropdown)); // snsuid_allが空が時用に追加
                }
                updateSortTitle(); // タイトル更新
            }

            // The header and its click listener are attached once for each view, before its sort
            // list exists.
            if (sortListView == null) {
                header.setOnClickListener(new SortButtonClickListener(this, overlayerView));
                layout.addView(sortHeaderView);
            }
        }

        // The sort overlay is built once for each view. It needs the list base inside the inflated
        // overlay layout.
        if (overLayer != null && sortListView == null) {
            sortListView = new ListView(getContext());
            sortListView.setDivider(new ColorDrawable(Color.TRANSPARENT));

            // The sort adapter survives view recreation and keeps the same sortCategories list and
            // selected index; only the ListView around it is new.
            if (sortAdapter == null) { // adapter生成
                sortAdapter = new SortCategoryAdapter(getContext(), R.layout.blog_header_sort_category_list_item, sortCategories, selectedSortPosition);
            }
            sortListView.setAdapter(sortAdapter); // リストにadapter設定
            // Both listeners hold the overlay view so they can show or hide it.
            sortListView.setOnItemClickListener(new SortItemClickListener(this, overlayerView));
            base.addView(sortListView); // リストセットを親ViewGroupに追加
            overLayer.addView(overlayerView); // 隠しているViewにリストセット追加して、このinflaterにもどす
        }

        // ブログもらう
        initLoader();

        // When DialogUtils.mode is 1, no category fetch is made and placeholder rows are shown
        // instead.
        if (DialogUtils.mode == 1) {
            onPlaceholderLoaded(PlaceholderFactory.create());
        } else {
            if (sortCategories.size() <= 1) { // SortCategories自動取得
                loader.fetchCategoryList();
            }
        }

        // Starts the first page; whether a request is made depends on the base class's loadData.
        loadData();
        return view;
    }

    /**
     * The presenter is created only once and reused. This needs an attached activity. onDetach
     * clears its view, so the view is set again on each call.
     */
    public final void initLoader() {
        if (loader == null) {
            loader = new BlogCategoryPresenter(((EMTGApplication) getActivity().getApplication()).getApiClient());
        }
        loader.view = this;
    }

    /**
     * 動画一覧を取得
     */
    @Override
    public boolean loadData() {
        // The request is made only when the base loadData returns false, and then true is
        // returned. When the base returns true, nothing is requested and false is returned.
        if (!super.loadData()) {
            if (DialogUtils.mode == 1) {
                onPlaceholderLoaded(PlaceholderFactory.create());
            } else {
                if (sortCategories.size() <= 1) { // SortCategories自動取得
                    loader.fetchCategoryList();
                }
                // requestMovies reads snsUid and the page key, so both must be current before this
                // call.
                requestMovies();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSnsUidChanged(String key) {
        // A null or empty key is ignored.
        if (TextUtils.isEmpty(key) == false) {
            snsUid = key;
            // An empty category list means no view has been built yet. In that case only the
            // presenter is linked and the categories are fetched, or placeholders are shown when
            // DialogUtils.mode is 1; the list is not reloaded here.
            if (sortCategories.isEmpty() == true) {
                initLoader();
                if (DialogUtils.mode == 1) {
                    onPlaceholderLoaded(PlaceholderFactory.create());
                } else {
                    loader.fetchCategoryList();
                }
            } else {
                // With categories present, the sort row is matched to the new uid first; then the
                // rows are cleared and the first page is loaded for that uid.
                updateSelectedSortPosition(); // 選択位置更新
                clearList();
                loadData();
            }
        }
    }



    /**
     * Loads one page for the current filter. Both branches check ListCache under a key, the page
     * key and a page size of "10". contains and get run on the calling thread while the chain is
     * built, and subscribeOn applies only to the subscription. Results reach four BlogListObserver
     * objects on the main thread, which RxJava 2 takes as onNext, onError, onComplete and
     * onSubscribe.
     */
    public final void requestMovies() {
        if (snsUid.equals("snsuid_all")) { // メンバーすべて指定のとき
            BlogCategoryPresenter presenter = loader;
            String query = getPageKey();
            ApiClient client = presenter.api;
            ListCache cache = ListCache.getInstance();
            // A forced refresh clears the cache under key "1" before the lookup. This path also
            // passes each result through ListCacheCallback with the same key before the observers.
            // Its observers carry codes 8 to 11, while the member path uses 4 to 7.
            if (forceRefresh) {
                cache.clear("1");
            }
            // キャッシュがあればそれを使い、無ければAPIから取得
            (cache.contains("1", query, "10") ? Observable.just(cache.get("1", query, "10"))
                    : client.service.getMovieContentList("1.1.3", AppConfig.getSessionId(), AppConfig.instance.uid, "", "152", "77", "1", "1", query, "10"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new ListCacheCallback("1", 0))
                    .subscribe(new BlogListObserver(presenter, 8), new BlogListObserver(presenter, 9), new BlogListObserver(presenter, 10), new BlogListObserver(presenter, 11));
        } else { // 個別指定
            BlogCategoryPresenter presenter = loader;
            String uid = snsUid;
            String query = getPageKey();
            ApiClient client = presenter.api;
            ListCache cache = ListCache.getInstance();
            // Here the member uid is the cache key, so each member's pages are cached and cleared
            // separately.
            if (forceRefresh) {
                cache.clear(uid);
            }
            (cache.contains(uid, query, "10") ? Observable.just(cache.get(uid, query, "10"))
                    : client.service.getMovieFilterList("1.1.3", AppConfig.getSessionId(), AppConfig.instance.uid, "", "152", "77", uid, "1", "1", query, "10"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BlogListObserver(presenter, 4), new BlogListObserver(presenter, 5), new BlogListObserver(presenter, 6), new BlogListObserver(presenter, 7));
        }
    }

    /**
     * セット済みのメンバ配列をみてsnsUidと一致するところを見つけてpositionセットす
     * snsUidが存在しないときは0がベースになる
     */
    public final void updateSelectedSortPosition() {
        if (sortCategories != null) {
            // メンバーリストにデータが存在して、snsUidが存在した場合、判断ルーチンをまわす
            if (members != null && !members.isEmpty()) {
                // Example: with members whose uids are a, b and c, snsUid b stops the loop at
                // index 1 and gives row 2, since row 0 is all members. An unknown uid runs the
                // loop to 3 and gives row 0.
                int index;
                for (index = 0; index < members.size(); index++) {
                    if (members.get(index).uid.equals(snsUid)) {
                        // sortCategoryにsnsuid指定のがあったらそのindexをセット
                        break;
                    }
                }
                // 先頭(ALL)の分だけずらす、見つからなければ0
                selectedSortPosition = index < members.size() ? index + 1 : 0;
            } else { // メンバーリストにデータが存在していない and/or snsUid:all指定
                // この場合は0(ALL)で処理して終了
                selectedSortPosition = 0;
            }
            // sortAdapter must already exist. The index is passed to it so the bold row matches
            // the title.
            sortAdapter.selectedIndex = selectedSortPosition; // adapterにポジション情報をセット
            updateSortTitle();
        }
        // Redraws the rows so the bold highlight moves.
        sortAdapter.notifyDataSetChanged(); // adapter更新
    }

    public void onPlaceholderLoaded(PlaceholderFactory.Placeholder placeholder) {

        // Only the first page is replaced. Both items and the adapter are cleared and get the same
        // five BlogItem rows with null content, ids 1 to 5 and type 4. On later pages the rows
        // stay as they are and only the layout is refreshed.
        if (pageIndex == 0) {
            items.clear();
            adapter.clearItems();
            ArrayList<BlogItem> elements = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                elements.add(new BlogItem(null, i+1, 4));
            }
            items.addAll(elements);
            adapter.addItems(elements);
            holder.recyclerView.invalidate();
        }
        refreshLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The sort list went with the view, so the next view adds its own header and overlay.
        sortListView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (loader != null) {
            // Unlinks the fragment from the kept presenter; initLoader links it again for the next
            // view.
            loader.view = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the keys read back in onCreateView.
        outState.putString("sns_uid", snsUid);
        outState.putInt("spinner_current_position", selectedSortPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sort list rows. Each row shows one sortCategories entry. The row at selectedIndex is drawn
     * bold with applyTypeface(..., 2), and the others are drawn plain with applyTypeface(..., 1).
     */
    public class SortCategoryAdapter extends ArrayAdapter<String> {
        public LayoutInflater inflater;
        public ArrayList<String> categories;
        public int selectedIndex;
        public SortCategoryAdapter(Context context, int resourceId, ArrayList<String> objects, int selectedIndex) {
            // The base adapter gets the same list as categories, so the row count and the labels
            // come from one list and follow additions to sortCategories after
            // notifyDataSetChanged.
            super(context, resourceId, objects);
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.itemLayoutRes = resourceId;
            this.categories = objects;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 特定の行(position)のデータを得る
            View view = convertView;
            // Recycled row views are reused; a new row is inflated with no parent.
            if (view == null) {
                view = inflater.inflate(itemLayoutRes, null);
            }

            CustomTextView label = view.findViewById(R.id.blog_sort_category_list_item);
            label.setText(categories.get(position));
            // Both branches set the typeface, so a reused row never keeps the bold style of the
            // row it showed before.
            if (selectedIndex == position) {
                label.setTypeface(Typeface.DEFAULT_BOLD);
                label.applyTypeface(getContext(), 2);
            } else {
                label.setTypeface(Typeface.DEFAULT);
                label.applyTypeface(getContext(), 1);
            }
            return view;
        }


        /**
         * Row layout given to the constructor and inflated for new rows.
         */
        public int itemLayoutRes;
    }

    // ソートタイトル更新
    public final void updateSortTitle() {
        // Position 0 shows its own all-members title string, not the dropdown label stored at
        // index 0. So does a restored position whose member names are not fetched yet; the fetch
        // sets the title again.
        if (selectedSortPosition == 0 || selectedSortPosition >= sortCategories.size()) {
            sortTitleView.setText(getResources().getString(R.string.emtg_blog_sort_item_member_all));
        } else {
            // Example: with sortCategories [all label, A, B] and row 2, the title reads B.
            sortTitleView.setText(sortCategories.get(selectedSortPosition));
        }
    }
}
