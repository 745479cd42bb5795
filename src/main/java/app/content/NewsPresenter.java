/*
 * Loads one page of news for a category string, either from ListCache or from the API, and routes
 * the result to NewsListObserver. Categories "13" and "15" map to the primaryNews and
 * secondaryNews lists, and refresh empties the matching list first. A valid cached page is wrapped
 * with Observable.just, so cached and fetched pages go through the same chain. Every emitted page
 * passes ListCacheCallback before the observers see it.
 */
package app.content;

import java.util.ArrayList;
import java.util.List;

import app.util.AppConfig;
import crypto.keystore.ApiClient;
import crypto.keystore.ListCache;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import views.ListContract;

public class NewsPresenter {

    public static final int DEFAULT_SORT = 0;

    public ListContract view;

    public final ApiClient api;

    public NewsPresenter(ApiClient api) {
        this.api = api;
    }

    public final void fetchNewsList(
        String categoryIds,
        String content,
        String next,
        boolean refresh
    ) {
        final ListCache cache = ListCache.getInstance();
        // Only categories "13" and "15" are cached.
        if (refresh) {
            if (categoryIds.equals("13")) {
                cache.primaryNews.clear();
            } else if (categoryIds.equals("15")) {
                cache.secondaryNews.clear();
            }
        }
        // Pages are ten items long, and next is used as the start index for both the cache and the
        // API.
        final String itemIndex = next;
        final String itemLimit = "10";
        final boolean hasCache;
        if (categoryIds.equals("13")) {
            hasCache = cache.isCacheValid(cache.primaryNews, itemIndex, itemLimit);
        } else if (categoryIds.equals("15")) {
            hasCache = cache.isCacheValid(cache.secondaryNews, itemIndex, itemLimit);
        } else {
            hasCache = false;
        }
        final Observable obs;
        if (hasCache) {
            List<EmtgNewsResponse> pageItems;
            if (categoryIds.equals("13")) {
                // Each cached read holds the lock of the list it reads from.
                synchronized (cache.primaryNews) {
                    pageItems = cache.getCachedPage(cache.primaryNews, itemIndex, itemLimit);
                }
            } else if (categoryIds.equals("15")) {
                synchronized (cache.secondaryNews) {
                    pageItems = cache.getCachedPage(cache.secondaryNews, itemIndex, itemLimit);
                }
            } else {
                pageItems = new ArrayList<>();
            }
            obs = Observable.just(pageItems);
        } else {
            // Any category other than "13" and "15" always takes this branch, as does a cache
            // miss.
            obs = api.service.getNewsContentList(
                "1.1.3",
                AppConfig.getSessionId(),
                AppConfig.instance.uid,
                "",
                "152",
                "77",
                "1",
                "1",
                categoryIds,
                content,
                itemIndex,
                itemLimit
            );
        }
        // doOnNext sits after observeOn, so ListCacheCallback runs on the main thread for both
        // cached and fetched pages, before NewsListObserver kind 0 sees the page. The four
        // observers follow RxJava's onNext, onError, onComplete, onSubscribe order, and their kind
        // numbers select the branch inside NewsListObserver.
        obs.subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .doOnNext(new ListCacheCallback(categoryIds, 1))
           .subscribe(
               new NewsListObserver(this, 0), // onNext()
               new NewsListObserver(this, 1), // onError()
               new NewsListObserver(this, 2), // onComplete()
               new NewsListObserver(this, 3)  // onSubscribe()
           );
    }

}
