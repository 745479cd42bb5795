/*
 * A process-wide cache of fetched list entries for the home feed, photos, news and movies. Callers
 * check with isCacheValid whether a page's first entry is present, read the page with
 * getCachedPage and append new fetches with addAllCached; page offsets come from start. Movie
 * lists are keyed by filter and created on demand by movies, and contains, get and clear lock the
 * keyed list while they work.
 */
package crypto.keystore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.jalmevel.emtgapp.api.entities.EmtgBaseResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;

/**
 * The lists loaded so far, kept for the app's run so a list shown again is not fetched again. Each
 * list is its own lock. Pages are 1-based and hold limit entries: page 2 of 10 is entries 10-19.
 */
public final class ListCache {

    /**
     * Created eagerly; getInstance always returns this one object.
     */
    private static final ListCache instance = new ListCache();

    public static ListCache getInstance() {
        return instance;
    }

    /** The home feed's first load. */
    public final List<EmtgTopResponse> topList = new ArrayList<>();
    /** The home feed's further pages, by page key. */
    public final List<Page> pages = new ArrayList<>();
    /** The photo albums (category "390"). */
    public final List<EmtgPhotoResponse> photoList = new ArrayList<>();
    /** News (category "13") and media (category "15"). */
    public final List<EmtgNewsResponse> primaryNews = new ArrayList<>();
    public final List<EmtgNewsResponse> secondaryNews = new ArrayList<>();
    /** Movies of all members (key "1"); other keys are filtered lists. */
    public final List<EmtgMovieResponse> movieList = new ArrayList<>();
    public final Map<String, List<EmtgMovieResponse>> movieLists = new HashMap<>();

    private ListCache() {
        // Registers movieList under key "1", so movies("1") returns this same list instead of
        // creating a new one.
        movieLists.put("1", movieList);
    }

    public static class Page {
        public final String key;
        /**
         * A raw List, so the element type is not checked.
         */
        public final List items;

        public Page(String key, List items) {
            this.key = key;
            this.items = items;
        }
    }

    /**
     * A linear search under the pages lock that returns the first page with an equal key, or null;
     * a null key matches nothing.
     */
    public Page findPage(String key) {
        synchronized (pages) {
            for (Page page : pages) {
                if (page.key.equals(key)) {
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * Whether the list holds the first entry of the page.
     */
    public boolean isCacheValid(List list, String page, String limit) {
        try {
            // With page 3 and limit 20 the start is 40, so the page is valid only when the list
            // holds at least 41 entries.
            return start(page, limit) < list.size();
        } catch (NumberFormatException e) {
            // A non-numeric page or limit counts as not cached instead of raising an error.
            return false;
        }
    }

    /**
     * The page's entries that the list holds.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getCachedPage(List<T> list, String page, String limit) {
        // Clamping to the size keeps subList from failing: page 3 of 10 on a 25-entry list gives
        // entries 20-24, and a page past the end gives an empty list. Unlike isCacheValid, a
        // non-numeric page or limit throws NumberFormatException here.
        int start = Math.min(start(page, limit), list.size());
        int end = Math.min(start + Integer.parseInt(limit), list.size());
        // Copies the range, so the result does not change when the cache list does.
        return new ArrayList<>(list.subList(start, end));
    }

    public <T> List<T> getPage(List<T> list, String page, String limit) {
        return getCachedPage(list, page, limit);
    }

    /**
     * Marks the fetched entries as cached and appends them.
     */
    @SuppressWarnings("unchecked")
    public void addAllCached(List source, List target) {
        // Only EmtgBaseResponse entries are marked; other entries are appended unmarked.
        for (Object item : source) {
            if (item instanceof EmtgBaseResponse) {
                ((EmtgBaseResponse) item).setMyCached(true);
            }
        }
        // Appends with no duplicate check, so adding the same page twice stores it twice; no lock
        // is taken here.
        target.addAll(source);
    }

    public List<EmtgMovieResponse> movies(String key) {
        // The map lock makes the lookup and the put atomic, so two threads asking for a new key
        // get the same list.
        synchronized (movieLists) {
            List<EmtgMovieResponse> list = movieLists.get(key);
            if (list == null) {
                list = new ArrayList<>();
                movieLists.put(key, list);
            }
            return list;
        }
    }

    public boolean contains(String key, String page, String limit) {
        List<EmtgMovieResponse> list = movies(key);
        // Locks on the list itself, the same lock that get and clear take.
        synchronized (list) {
            return isCacheValid(list, page, limit);
        }
    }

    public List<EmtgMovieResponse> get(String key, String page, String limit) {
        List<EmtgMovieResponse> list = movies(key);
        synchronized (list) {
            return getCachedPage(list, page, limit);
        }
    }

    public void clear(String key) {
        List<EmtgMovieResponse> list = movies(key);
        synchronized (list) {
            list.clear();
        }
    }

    private static int start(String page, String limit) {
        return (Integer.parseInt(page) - 1) * Integer.parseInt(limit);
    }
}
