/*
 * Each test starts an HTTP server from a JSON file, points the app's API base URL at it and builds
 * a fresh ApiClient. Presenters then run their requests off the main thread while the test polls
 * the main looper until the expected callback arrives. The ListCache singleton carries over
 * between tests, so tests that check it clear the relevant lists first.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.client.DefaultApiClients;
import app.callback.AddPointView;
import app.model.EventContentModel;
import app.model.MenuResult;
import app.util.AppConfig;
import app.util.PlaceholderFactory;
import contentserver.ContentServer;
import crypto.keystore.ApiClient;
import crypto.keystore.ListCache;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import okhttp3.mockwebserver.MockWebServer;
import view.MenuView;
import views.ListContract;

/**
 * The API calls against the content stand-in on this machine, through the app's presenters,
 * observers and list cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentApiTest {

    private MockWebServer server;
    private ApiClient client;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is why the URL is read back from the
        // server on the next line.
        server = ContentServer.fromFile("stubs/contentserver/content.json").start(0);
        AppConfig.instance.apiBaseUrl = server.url("/").toString();
        client = new ApiClient(new DefaultApiClients(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (results come back from the io thread). */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. On timeout it returns anyway, and the
        // following asserts report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs any task posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuReachesItsViewWithLoadingAroundIt() throws Exception {
        // Records callbacks in order as strings, so the whole sequence can be compared in one
        // assert.
        final List<String> calls = new ArrayList<>();
        final MenuResult[] shown = new MenuResult[1];
        MenuPresenter presenter = new MenuPresenter(client);
        presenter.view = new MenuView() {
            @Override public void showMenu(MenuResult result, boolean reload) { shown[0] = result; calls.add("menu " + reload); }
            @Override public void setLoading(boolean loading) { calls.add("loading " + loading); }
            @Override public void onNetworkChanged(boolean connected) { }
        };
        presenter.fetchMenu();
        // "loading false" is the last expected call, so waiting for it means the menu has arrived
        // too.
        await(() -> calls.contains("loading false"));
        // reload is false after a successful fetch, and the setLoading calls bracket showMenu.
        assertEquals("[loading true, menu false, loading false]", calls.toString());
        assertEquals(13, shown[0].items.size());
        assertEquals("NEWS", shown[0].items.get(1).name);
        assertTrue(shown[0].items.get(1).fixedTab);
    }

    /**
     * Records each ListContract callback and keeps the last EventContentModel, so tests can check
     * both the order of calls and the items.
     */
    static class ListView implements ListContract {
        final List<String> calls = new ArrayList<>();
        EventContentModel events;
        @Override public void showEmpty() { calls.add("empty"); }
        @Override public void showEvents(EventContentModel model) { events = model; calls.add("events " + model.items.size()); }
        @Override public void showError(PlaceholderFactory.Placeholder error) { calls.add("error"); }
        @Override public void setLoading(boolean loading) { calls.add("loading " + loading); }
    }

    /**
     * Uses a new presenter and view on every call and passes null as the second fetchNewsList
     * argument. It returns once "loading false" is recorded.
     */
    private ListView fetchNews(String category, String page, boolean refresh) throws Exception {
        final ListView view = new ListView();
        NewsPresenter presenter = new NewsPresenter(client);
        presenter.view = view;
        presenter.fetchNewsList(category, null, page, refresh);
        await(() -> view.calls.contains("loading false"));
        return view;
    }

    @Test
    public void newsPagesAreFilteredCachedAndServedFromTheCache() throws Exception {
        ListCache cache = ListCache.getInstance();
        // The cache is a singleton that outlives a test, so its news list is emptied before
        // counting.
        cache.primaryNews.clear();
        // Trace: category 13 page 1 gives 10 events and 10 cached entries. Page 2 adds 2 more, for
        // 12. Category 21 returns 3 events and leaves the count at 12.
        ListView first = fetchNews("13", "1", true);
        assertTrue(first.calls.toString(), first.calls.contains("events 10"));
        assertEquals("News 1", first.events.items.get(0).title);
        assertEquals(10, cache.primaryNews.size());
        ListView second = fetchNews("13", "2", false);
        assertTrue(second.calls.contains("events 2"));
        assertEquals(12, cache.primaryNews.size());
        // Other categories go to the network and are not cached.
        ListView live = fetchNews("21", "1", false);
        assertTrue(live.calls.contains("events 3"));
        assertEquals("Live 1", live.events.items.get(0).title);

        // With the server down, only cached data can answer. Category 13 page 2 still shows its 2
        // items starting at News 11, while the uncached category 21 reports an error.
        server.shutdown();
        ListView cached = fetchNews("13", "2", false);
        assertTrue(cached.calls.toString(), cached.calls.contains("events 2"));
        assertEquals("News 11", cached.events.items.get(0).title);
        ListView offline = fetchNews("21", "1", false);
        assertTrue(offline.calls.contains("error"));
    }

    @Test
    public void aPageBeyondTheListShowsTheEmptyState() throws Exception {
        // Category 15 has no third page, which must produce showEmpty rather than showError.
        ListView view = fetchNews("15", "3", true);
        assertTrue(view.calls.toString(), view.calls.contains("empty"));
        assertFalse(view.calls.contains("error"));
    }

    @Test
    public void aNewsFetchWithNoViewStillFillsTheCache() throws Exception {
        ListCache cache = ListCache.getInstance();
        cache.primaryNews.clear();
        // No view is assigned, so the presenter must finish the fetch and fill the cache without
        // one. The wait therefore polls the cache size instead of view calls.
        new NewsPresenter(client).fetchNewsList("13", null, "1", true);
        await(() -> cache.primaryNews.size() == 10);
        assertEquals(10, cache.primaryNews.size());
    }

    @Test
    public void addPointAddsToTheUsersTotalAndReportsTheResult() throws Exception {
        final List<AddPointResult> results = new ArrayList<>();
        AddPointPresenter presenter = new AddPointPresenter(client);
        presenter.view = new AddPointView() {
            @Override public void replaceFragment(Fragment fragment, Transition transition) { }
            @Override public void addFragment(Fragment fragment, Transition transition) { }
            @Override public boolean shouldHandleUri(Uri uri) { return false; }
            @Override public void onAddPointResult(AddPointResult result) { results.add(result); }
            @Override public void onStartupCompleted() { }
        };
        // Three requests in turn: user-1 twice, then an empty uid. Each one waits for one more
        // result before the next is sent.
        for (String uid : new String[]{"user-1", "user-1", ""}) {
            final int before = results.size();
            presenter.api.service.getAddPointResponse("1.1.3", AppConfig.getSessionId(), uid, "", "152", "77", "1", "1")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AddPointCallback(presenter, 0), new AddPointCallback(presenter, 1));
            await(() -> results.size() > before);
        }
        assertTrue(results.get(0).success);
        assertTrue(results.get(1).success);
        assertFalse(results.get(2).success);
        // The server keeps the total between requests, so the two successful adds show in this
        // direct, blocking read.
        assertEquals(30, client.service.getAddPointResponse("1.1.3", "", "user-1", "", "152", "77", "1", "1").blockingFirst().getPoint());
    }

    @Test
    public void topPhotoAndMovieListsAreCachedUnderTheNamesTheirReadersUse() throws Exception {
        ListCache cache = ListCache.getInstance();
        cache.topList.clear();
        cache.pages.clear();
        HashMap<String, String> params = new HashMap<>();
        // ListCacheCallback runs in doOnNext, so each list is cached before blockingFirst returns
        // it. With kind 3 and key "" the list goes to topList.
        List<EmtgTopResponse> top = client.service.getTopContentList("1.1.3", "", "u", "", "152", "77", "1", "1", params)
                .doOnNext(new ListCacheCallback("", 3)).blockingFirst();
        assertEquals(10, top.size());
        assertEquals(10, cache.topList.size());
        params.put("page", "2");
        // Kind 3 with key "2" stores page 2 for findPage. Page 3 was never fetched, so it is
        // absent.
        client.service.getTopContentList("1.1.3", "", "u", "", "152", "77", "1", "1", params)
                .doOnNext(new ListCacheCallback("2", 3)).blockingFirst();
        assertEquals(5, cache.findPage("2").items.size());
        assertNull(cache.findPage("3"));

        cache.photoList.clear();
        // Kind 2 with key "390" fills photoList with the 2 photos returned.
        List<EmtgPhotoResponse> photos = client.service.getPhotoContentList("1.1.3", "", "u", "", "152", "77", "1", "1", "390", "2", "10")
                .doOnNext(new ListCacheCallback("390", 2)).blockingFirst();
        assertEquals(2, photos.size());
        assertEquals(2, cache.photoList.size());

        // Clearing key "1" first makes the contains checks depend only on the fetch below.
        cache.clear("1");
        client.service.getMovieContentList("1.1.3", "", "u", "", "152", "77", "1", "1", "1", "10")
                .doOnNext(new ListCacheCallback("1", 0)).blockingFirst();
        // The fetch for page 1 with size 10 is recorded; page 2 never was.
        assertTrue(cache.contains("1", "1", "10"));
        assertFalse(cache.contains("1", "2", "10"));
        // Not wrapped in a ListCacheCallback, so this filtered list is never cached.
        List<EmtgMovieResponse> filtered = client.service.getMovieFilterList("1.1.3", "", "u", "", "152", "77", "m2", "1", "1", "1", "10").blockingFirst();
        assertEquals(6, filtered.size());
        for (EmtgMovieResponse movie : filtered) {
            assertEquals("Member B", movie.getCategoryName());
        }
        assertEquals(2, client.service.getBlogCategoryList("1.1.3", "", "u", "", "152", "77", "1", "1").blockingFirst().size());
        // versionApi comes from a freshly built DefaultApiClients rather than the shared client.
        assertNotNull(new DefaultApiClients(RuntimeEnvironment.getApplication()).versionApi
                .getVersion("1.1.3", "android").blockingFirst().getLatestVersion());
    }
}
