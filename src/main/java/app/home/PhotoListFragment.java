/*
 * Shows photo entries in a one-column grid, taking pages of 10 from the shared ListCache when they
 * are already there and from the API otherwise, and opens a detail page or a URL when a cell is
 * clicked. onCreateView creates a WebView and calls loadData, which defers to the base class and
 * then either calls loadPhotos or, in DialogUtils mode 1, hands off to populate for placeholder
 * cells. loadPhotos makes a new PhotoPresenter whose view is this fragment and subscribes four
 * PhotoListObserver instances to the chosen source; onDetach clears that link and onDestroyView
 * destroys the WebView.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.content.ListCacheCallback;
import app.content.PhotoListObserver;
import app.content.PhotoPresenter;
import app.fragment.BaseItem;
import app.fragment.BaseListFragment;
import app.fragment.PageWebViewClient;
import app.fragment.PlayerListAdapter;
import app.fragment.SchemeFragment;
import app.web.WebFragment;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.util.PlaceholderFactory;
import crypto.keystore.ApiClient;
import crypto.keystore.ListCache;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import app.log.Logger;
import model.PhotoData;
import app.common.AnimationMode;
import views.PhotoListListener;

public class PhotoListFragment extends BaseListFragment implements PhotoListListener
{
    public PhotoPresenter presenter;

    public RecyclerView.LayoutManager layoutManager = null;
    public PlayerListAdapter adapter = null;
    /**
     * Shared with the adapter through setItems; populate refills it and onItemClick searches it.
     */
    public ArrayList<? super BaseItem> items = new ArrayList<>();

    public PhotoListFragment()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public View getHeaderView()
    {
        return null;
    }

    @Override
    public View getFooterView()
    {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // WebView
        webView = new WebView(getContext());
        WebFragment.setUserAgent(webView);
        webView.setWebViewClient(new PageWebViewClient(this));

        loadData();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops, detaches and destroys the WebView, then nulls it so onItemClick no longer loads
        // URLs into a destroyed view.
        if (webView != null)
        {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager()
    {
        // One span: getSpanSize returns 1, so each cell fills the whole row, and the span-index
        // overrides just defer to the default.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        layoutManager = manager;
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanIndex(int position, int columns)
            {
                return super.getSpanIndex(position, columns);
            }

            @Override
            public int getSpanGroupIndex(int position, int columns)
            {
                return super.getSpanGroupIndex(position, columns);
            }

            @Override
            public int getSpanSize(int position)
            {
                // every cell takes the single column
                return 1;
            }
        });
        return layoutManager;
    }

    @Override
    public PlayerListAdapter createAdapter(LayoutInflater inflater)
    {
        // The adapter is built once and reused when the view is recreated, keeping its items and
        // settings; columns 1 matches the single span.
        if (adapter != null)
        {
            return adapter;
        }

        adapter = new PhotoListAdapter(getContext().getApplicationContext(), inflater);
        adapter.columns = 1;
        adapter.setItems(items);
        adapter.animationState = AnimationMode.VISIBLE_FIRST_ANIME;
        return adapter;
    }

    @Override
    public String getScreenName()
    {
        return "PHOTO";
    }

    @Override
    public void onInitialized(boolean isInitialized)
    {}

    @Override
    public void onLoadComplete()
    {}

    /**
     *
     * On Start.
     *
     */
    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     *
     * On Stop.
     *
     */
    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     *
     * On Save Instance State.
     *
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void reloadList()
    {
        // Paging is reset before the load, so the request below uses the reset page key;
        // loadPhotos(true) also empties the cached photo list.
        resetPaging();

        // 一覧取得
        if (!super.loadData())
        {
            loadPhotos(true);
        }
    }

    @Override
    public void setVisibleToUser(boolean visible)
    {
        visibleToUser = visible;
        if (adapter != null)
        {
            // Adapter playback follows the fragment's visibility.
            adapter.playbackEnabled = visible;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser)
    {}

    @Override
    public boolean loadData()
    {
        // A true result from the base class ends here with false: no load was started by this
        // method.
        if (super.loadData())
        {
            return false;
        }

        // データ取得
        // Mode 1 shows placeholder cells instead of calling the API.
        if (DialogUtils.mode != 1)
        {
            // forceRefresh becomes isReload, deciding whether the cached photo list is cleared
            // first.
            loadPhotos(forceRefresh);
        }
        else
        {
            populate(PlaceholderFactory.create());
        }
        return true;
    }

    public final void loadPhotos(boolean isReload)
    {
        // Needs an attached activity, since the API client comes from the application object.
        ApiClient apiClient = ((EMTGApplication)getActivity().getApplication()).getApiClient();
        presenter = new PhotoPresenter(apiClient);
        // The presenter points back at this fragment until onDetach clears the link.
        presenter.view = this;

        String page = getPageKey();
        ListCache cache = ListCache.getInstance();
        if (isReload)
        {
            // Clearing before the cache check means a reload of page 1 or later is fetched from
            // the API.
            cache.photoList.clear();
        }

        // serve the page from the cache when it is already loaded
        List<EmtgPhotoResponse> cachedList = cache.photoList;
        boolean cached;
        try
        {
            try
            {
                // Pages hold 10 entries and the key counts from 1: page "3" starts at 20, so it is
                // served from cache only when at least 21 entries are cached. A non-numeric key is
                // logged and falls back to the API, as does any other failure.
                int start = (Integer.parseInt(page) - 1) * 10;
                cached = cachedList != null && start < cachedList.size();
            }
            catch (NumberFormatException e)
            {
                Logger.tree.error(e.toString(), new Object[0]);
                cached = false;
            }
        }
        catch (Throwable e)
        {
            cached = false;
        }

        io.reactivex.Observable observable;
        if (cached)
        {
            List<EmtgPhotoResponse> list;
            // The page is sliced while holding the list's lock.
            synchronized (cache.photoList)
            {
                list = cache.getPage(cache.photoList, page, "10");
            }
            observable = io.reactivex.Observable.just(list);
        }
        else
        {
            // The page key and a page size of "10", the same size used for the cache slice, go
            // with fixed literal arguments, the session id and the user id.
            observable = apiClient.service.getPhotoContentList("1.1.3", AppConfig.getSessionId(), AppConfig.instance.uid,
                    "", "152", "77", "1", "1", "390", page, "10");
        }
        // The request runs on the io scheduler and results arrive on the main thread;
        // ListCacheCallback sees each emitted list before the observers. The four
        // PhotoListObserver instances, indexed 0 to 3, fill RxJava's onNext, onError, onComplete
        // and onSubscribe slots in that order.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new ListCacheCallback("390", 2))
                .subscribe(new PhotoListObserver(presenter, 0), new PhotoListObserver(presenter, 1),
                        new PhotoListObserver(presenter, 2), new PhotoListObserver(presenter, 3));
    }

    public void populate(PlaceholderFactory.Placeholder placeholder)
    {
        // Placeholders fill only the first page (pageIndex 0). Later pages just finish loading.
        if (pageIndex == 0)
        {
            // Both the fragment's list and the adapter are emptied, so the placeholders replace
            // any earlier cells.
            items.clear();
            adapter.clearItems();

            int i = 1;
            ArrayList<BaseItem> cells = new ArrayList<>();
            // Creates five cells with positions 1 to 5, span 3 and no photo data; position 1 gets
            // the distinct aspect ratio.
            while (i < 6)
            {
                // ダミー
                cells.add(new PhotoItemCell(null, i, 3));

                i++;
            }

            items.addAll(cells);
            adapter.addItems(cells);

            holder.recyclerView.invalidate();
        }

        refreshLayout();
    }

    @Override
    public void dispatchScheme(SchemeFragment.SchemeType schemeType, String url, String method)
    {
        // Only REFRESH_VIEW is handled, by reloading the list; other scheme types are ignored.
        if (schemeType == SchemeFragment.SchemeType.REFRESH_VIEW)
        {
            reloadList();
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // detach the view from the presenter
        if (presenter != null)
        {
            presenter.view = null;
        }
    }

    @Override
    public void onItemClick(int clickPosition)
    {
        PhotoItemCell item = null;
        // Matches on each cell's position field, not its list index. The first match wins, and no
        // match or a placeholder cell without photo data does nothing.
        if (items != null && !items.isEmpty())
        {
            for (int i = 0; i < items.size(); i++)
            {
                // Every entry of items is expected to be a PhotoItemCell for this cast.
                PhotoItemCell photoItemCell = (PhotoItemCell) items.get(i);
                int position = photoItemCell.position;
                if (position == clickPosition)
                {
                    item = photoItemCell;
                    break;
                }
            }
        }

        if (item != null && item.photoData != null)
        {
            PhotoData photoData = item.photoData;
            String url = photoData.url;
            // With a detail page, the URL is loaded into the WebView if it still exists and the
            // fragment navigates to PhotoDetailFragment with the title, startTime and one
            // PhotoItem per image in list order; without one, the URL is opened through openUrl.
            if (photoData.hasDetail)
            {
                if (webView != null)
                {
                    webView.loadUrl(url);
                }

                String title = item.photoData.title;
                String date = item.photoData.startTime;
                List<EmtgPhotoResponse.Images> photos = item.photoData.images;
                ArrayList<PhotoItem> imageDataList = new ArrayList<>();
                // No images gives an empty list, which is still passed to the detail page.
                if (!photos.isEmpty())
                {
                    for (int i = 0; i < photos.size(); i ++)
                    {
                        EmtgPhotoResponse.Images info = photos.get(i);
                        imageDataList.add(new PhotoItem(info.getImage(), info.getTitle()));
                    }
                }

                navigate(PhotoDetailFragment.newInstance(title, date, imageDataList),
                        3, true);
            }
            else
            {
                openUrl(url);
            }
        }
    }
}
