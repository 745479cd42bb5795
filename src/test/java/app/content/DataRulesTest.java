/*
 * Checks rules that need no running screen: how DialogUtils sorts scheme strings and URLs into
 * numbered types, how ListCache cuts a list into one-based pages from string arguments, and how a
 * ListCacheCallback stores a delivered news list into the cache's primaryNews. ListCache is a
 * process-wide instance shared with other tests, so the last test empties primaryNews before
 * counting what lands in it.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.DialogUtils;
import crypto.keystore.ListCache;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;

/**
 * The rules the lists and links rest on: scheme and URL types, cache paging, the empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void schemeAndUrlTypes() {
        assertEquals(1, DialogUtils.getSchemeType("dishfc://https://fc.artist.example/news/1"));
        assertEquals(0, DialogUtils.getSchemeIndex("dishfc://https://fc.artist.example/news/1"));
        assertEquals(1, DialogUtils.getSchemeIndex("emtgapp://page"));
        assertEquals(2, DialogUtils.getSchemeType("dishfc://"));
        assertEquals(3, DialogUtils.getSchemeType("https://fc.artist.example/"));
        assertEquals(0, DialogUtils.getSchemeType("market://details?id=x"));
        assertEquals(2, DialogUtils.getSchemeType(""));
        assertEquals(-1, DialogUtils.getSchemeIndex("https://fc.artist.example/"));
        assertEquals(0, DialogUtils.getUrlType("dishfc://x"));
        assertEquals(1, DialogUtils.getUrlType("myapp:///ticketsdk/myticket/star"));
        assertEquals(2, DialogUtils.getUrlType("tel:0123"));
        assertEquals(3, DialogUtils.getUrlType("http://example.com/"));
    }

    @Test
    public void cachePagesAreOneBased() {
        // getInstance returns the shared cache; paging takes the list to cut and never touches the
        // stored lists.
        ListCache cache = ListCache.getInstance();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            list.add(i);
        }
        // Page and size arrive as strings. Page "3" of size "5" starts at (3 - 1) * 5 = 10 and
        // ends before 15, which gives items 10 to 14.
        assertEquals(Arrays.asList(10, 11, 12, 13, 14), cache.getCachedPage(list, "3", "5"));
        // Page "5" of size "5" starts at 20 and takes the last five of the 25 items.
        assertEquals(Arrays.asList(20, 21, 22, 23, 24), cache.getPage(list, "5", "5"));
        // Page "3" of size "10" starts at 20, inside the 25 items, so it counts as valid. Page "4"
        // starts at 30, past the end, so it is not. A page that is not a number is not valid
        // either.
        assertTrue(cache.isCacheValid(list, "3", "10"));
        assertFalse(cache.isCacheValid(list, "4", "10"));
        assertFalse(cache.isCacheValid(list, "x", "10"));
        // A page outside the list gives an empty list, not an error.
        assertEquals(Collections.emptyList(), cache.getCachedPage(list, "4", "10"));
    }

    @Test
    public void anEmptyListCachesNothingAndStaysOnTheListPath() throws Exception {
        ListCache cache = ListCache.getInstance();
        // Cleared first, because another test may already have filled the shared primaryNews.
        cache.primaryNews.clear();
        // The callback gets category "13" and page 1; an empty delivery must leave primaryNews
        // empty.
        new ListCacheCallback("13", 1).accept(new ArrayList<EmtgNewsResponse>());
        assertTrue(cache.primaryNews.isEmpty());
        EmtgNewsResponse news = new EmtgNewsResponse();
        new ListCacheCallback("13", 1).accept(new ArrayList<>(Collections.singletonList(news)));
        // The same entries delivered again are not appended twice.
        new ListCacheCallback("13", 1).accept(new ArrayList<>(Collections.singletonList(news)));
        assertEquals(1, cache.primaryNews.size());
        // Stored entries are marked as cached on the entry object itself.
        assertTrue(news.isMyCached());
    }
}
