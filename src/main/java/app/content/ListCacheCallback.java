/*
 * Stores each fetched list in the shared ListCache singleton. The index picks the content type (0
 * movies, 1 news, 2 photos, anything else top lists), and the category picks the target
 * collection. Lists that are empty or whose first element is null skip caching. Every write
 * happens inside a synchronized block on the target collection. A category with no matching target
 * leaves the cache untouched.
 */
package app.content;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import crypto.keystore.ListCache;
import io.reactivex.functions.Consumer;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBaseResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import app.log.Logger;

/**
 * 取得した一覧をカテゴリごとにキャッシュする
 */
public final class ListCacheCallback implements Consumer<Object> {

    public final int index;
    public final String category;


    public ListCacheCallback(String category, int index) {
        this.index = index;
        this.category = category;
    }

    @Override
    public final void accept(Object response) {

        // The index is fixed at construction, so one instance always caches the same content type.
        // The category must be non-null for indices 0 to 2, since it is compared with
        // category.equals.
        switch (index) {
            case 0: {
                cacheMovieList(response);
                break;
            }
            case 1: {
                cacheNewsList(response);
                break;
            }
            case 2: {
                cachePhotoList(response);
                break;
            }
            default: {
                cacheTopList(response);
            }
        }
    }

    private void cacheMovieList(Object response) {
        List movieList = (List) response;
        Logger.instance.debug("fetchMovieList doOnNext()", new Object[0]);
        // An empty list caches nothing. Only the first element's
        // flag is checked, so a list already marked is not appended again.
        if (!movieList.isEmpty() && movieList.get(0) != null && !((EmtgMovieResponse) movieList.get(0)).isMyCached()) {
            ListCache cache = ListCache.getInstance();
            // Only the all-members list (key "1") is cached; other categories pass through untouched.
            if (category.equals("1")) {
                synchronized (cache.movieList) {
                    Iterator iterator = movieList.iterator();
                    while (iterator.hasNext()) {
                        // Every non-null item is flagged before the whole list, null entries
                        // included, is appended, which is what makes the first-element check
                        // reject the same list later.
                        EmtgBaseResponse item = (EmtgMovieResponse) iterator.next();
                        if (item != null) {
                            item.setMyCached(true);
                        }
                    }
                    cache.movieList.addAll(movieList);
                }
            }
        }
    }

    private void cacheNewsList(Object response) {
        List newsList = (List) response;
        Logger.instance.debug("fetchNewsList doOnNext()", new Object[0]);
        if (!newsList.isEmpty() && newsList.get(0) != null && !((EmtgNewsResponse) newsList.get(0)).isMyCached()) {
            ListCache cache = ListCache.getInstance();
            // News has two targets: "13" goes to primaryNews and "15" to secondaryNews, each under
            // its own lock. addAllCached receives the destination list to append into, and any
            // other category is ignored.
            if (category.equals("13")) {
                synchronized (cache.primaryNews) {
                    cache.addAllCached(newsList, cache.primaryNews);
                }
            } else if (category.equals("15")) {
                synchronized (cache.secondaryNews) {
                    cache.addAllCached(newsList, cache.secondaryNews);
                }
            }
        }
    }

    private void cachePhotoList(Object response) {
        List photoList = (List) response;
        Logger.instance.debug("fetchPhotoList doOnNext()", new Object[0]);
        if (!photoList.isEmpty() && photoList.get(0) != null && !((EmtgPhotoResponse) photoList.get(0)).isMyCached()) {
            ListCache cache = ListCache.getInstance();
            // Photos follow the movie pattern but are cached only for category "390".
            if (category.equals("390")) {
                synchronized (cache.photoList) {
                    Iterator iterator = photoList.iterator();
                    while (iterator.hasNext()) {
                        EmtgBaseResponse item = (EmtgPhotoResponse) iterator.next();
                        if (item != null) {
                            item.setMyCached(true);
                        }
                    }
                    cache.photoList.addAll(photoList);
                }
            }
        }
    }

    private void cacheTopList(Object response) {
        List list = (List) response;
        Logger.instance.debug("fetchTopList doOnNext()", new Object[0]);
        if (!list.isEmpty() && list.get(0) != null && !((EmtgTopResponse) list.get(0)).isMyCached()) {
            // An empty or null category means the single top list; TextUtils.isEmpty treats both
            // as empty.
            if (TextUtils.isEmpty(category)) {
                // カテゴリなし: まだ空のときだけキャッシュする
                ListCache cache = ListCache.getInstance();
                synchronized (cache.topList) {
                    List topList = cache.topList;
                    // A batch that arrives while topList already holds items is dropped without
                    // flagging its items, so passing the same list again would pass the
                    // first-element check again.
                    if (topList.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            EmtgBaseResponse item = (EmtgTopResponse) iterator.next();
                            if (item != null) {
                                item.setMyCached(true);
                            }
                        }
                        topList.addAll(list);
                    }
                }
            } else {
                // With a category, each batch becomes its own Page tagged with that category.
                ListCache cache = ListCache.getInstance();
                synchronized (cache.pages) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        EmtgBaseResponse item = (EmtgTopResponse) iterator.next();
                        if (item != null) {
                            item.setMyCached(true);
                        }
                    }
                    // Pages are appended per call, so one category can appear in several Page
                    // entries when new, unflagged batches arrive.
                    cache.pages.add(new ListCache.Page(category, list));
                }
            }
        }
    }
}
