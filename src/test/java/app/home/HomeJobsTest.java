/*
 * Drives the whole app from MainActivity against a MockWebServer that AppStart sets up with sample
 * content, and checks the jobs of the home tab pager. Before each test the shared ListCache lists
 * are emptied, so pages cannot be filled from lists cached by an earlier test. The helpers work on
 * Robolectric's paused main looper. until polls a condition while idling, run moves the looper
 * clock forward, request reads the next matching recorded request, and row, tap and pixel scroll,
 * click and sample what is drawn. The tests cover tab order and the wrapping header, each list's
 * queries and paging, overlays opened by taps, the photo grid and full-screen pager, the web room
 * tab, refreshing, and WrapGlide cache signatures.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.fragment.BaseListFragment;
import app.fragment.ContainerFragment;
import app.fragment.LoopFragment;
import app.fragment.LoopFragment.LoopTab;
import app.util.AppConfig;
import crypto.keystore.ListCache;
import jp.co.jalmevel.emtgapp.AppStart;
import jp.co.jalmevel.emtgapp.FragmentHost;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home tab's jobs from the app's start: MainActivity against the content stand-in serving
 * the sample content.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    MockWebServer server;
    MainActivity activity;
    LoopFragment loop;

    @Before
    public void start() throws Exception {
        // ListCache is a single shared instance that outlives each test, so every list it holds is
        // cleared here, including each movie list under every key.
        ListCache cache = ListCache.getInstance();
        cache.topList.clear();
        cache.pages.clear();
        cache.photoList.clear();
        cache.primaryNews.clear();
        cache.secondaryNews.clear();
        for (java.util.List<?> movies : cache.movieLists.values()) {
            movies.clear();
        }
        // Every test reads its requests from this server, which serves the sample content.
        server = AppStart.serve();
        AppStart.state(false, false);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        // AppConfig is also a shared instance, so the menu result and the reload flag are reset
        // for the next test.
        AppConfig.instance.menuResult = null;
        AppConfig.instance.reloadRequired = false;
    }

    void open(Intent intent) {
        // The launch returns a controller; get() gives the activity, and the splash is ended so
        // the home pager gets built.
        activity = AppStart.launch(intent).get();
        AppStart.endSplash(activity);
        // Waits until the loop fragment exists and has its tabs, since the tabs come from the menu
        // response.
        until(() -> activity.getLoopFragment() != null && activity.getLoopFragment().hasTabs());
        loop = activity.getLoopFragment();
    }

    static void until(BooleanSupplier condition) {
        // Up to 250 rounds of idling the looper with a 20 ms sleep between them, about 5 s plus
        // the idle time. The sleep lets network threads answer while the main looper is paused.
        for (int i = 0; i < 250; i++) {
            AppStart.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when the condition never held during all the rounds.
        fail("timed out");
    }

    static void run(long millis) {
        // Moves the paused looper's clock forward, which runs delayed posts and animation frames
        // due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next request to the given path, skipping others; null when none comes. */
    String request(String path) throws InterruptedException {
        RecordedRequest request;
        // Each takeRequest waits up to 3 s. Requests to other paths are consumed and thrown away,
        // so a later call cannot see them. Null comes back once the server has been quiet for 3 s.
        while ((request = server.takeRequest(3, TimeUnit.SECONDS)) != null) {
            if (request.getPath().startsWith(path)) {
                return request.getPath();
            }
        }
        return null;
    }

    /** Shows the tab and waits for its page to hold rows. */
    BaseListFragment show(LoopTab tab) {
        // Changes page without a smooth scroll. The wait then holds until the new current page has
        // an adapter with at least one row.
        loop.binding.viewPager.setCurrentItem(loop.tabs.indexOf(tab), false);
        until(() -> loop.currentPage() != null && loop.currentPage().adapter != null
                && loop.currentPage().adapter.getItemCount() > 0);
        return loop.currentPage();
    }

    static View row(BaseListFragment page, int position) {
        RecyclerView list = page.holder.recyclerView;
        // The scroll and the 100 ms that follow let the row be laid out; findViewByPosition
        // returns null for a row that is not laid out.
        list.scrollToPosition(position);
        run(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static void tap(View view) {
        // performClick returns true only when a click listener ran, so a view that ignores taps
        // fails here.
        assertTrue(view.performClick());
        run(100);
    }

    /** The colour at the middle of what the view draws. */
    static int pixel(View view) {
        // The view must already have a nonzero size, because createBitmap throws on a zero width
        // or height. Only the centre pixel is read, so a picture counts as shown once it covers
        // the middle.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    static View cell(PhotoDetailFragment grid, int position) {
        return grid.binding.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /** Shown, and drawn at full alpha with its parents. */
    static boolean onScreen(View view) {
        // Walks up the parents until one is not a View. Any ancestor drawn below full alpha, for
        // example while fading in, counts as not on screen.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getAlpha() < 1f) {
                return false;
            }
        }
        return view.isShown();
    }

    String header(int which) {
        // A negative argument reads the left title, a positive one the right title, and zero the
        // centre title.
        TextView text = which < 0 ? loop.binding.homeHeader.homeHeaderLeftItemText
                : which > 0 ? loop.binding.homeHeader.homeHeaderRightItemText
                : loop.binding.homeHeader.homeHeaderCenterItemText;
        return text.getText().toString();
    }

    String openedUrl() {
        Fragment overlay = activity.currentOverlayFragment();
        // Assumes an overlay exists; the URL it opened is read from its "load_url" argument.
        return overlay.getArguments().getString("load_url");
    }

    void back() {
        activity.onBackPressed();
        run(100);
    }

    /**
     * Ten tabs appear in menu order; PHOTO is index 5, so its neighbours are SPECIAL at 4 and
     * MOVIE at 6, and the fifth indicator dot is selected.
     */
    @Test
    public void pagerTabsFollowTheMenuAndTheHeaderPagesAround() {
        open(new Intent().putExtra("KEY_HOME_SCREEN", "PHOTO"));
        // The menu's visible home tabs in its order; link items and hidden items are left out.
        assertEquals(Arrays.asList(LoopTab.HOME, LoopTab.NEWS, LoopTab.LIVE_EVENT, LoopTab.MEDIA, LoopTab.SPECIAL,
                LoopTab.PHOTO, LoopTab.MOVIE, LoopTab.REPORT, LoopTab.FC_NEWS, LoopTab.VIP_ROOM), loop.tabs);
        // The home screen extra asked for the photo tab by name.
        run(600);
        assertEquals(5, loop.binding.viewPager.getCurrentItem());
        assertEquals("PHOTO", header(0));
        assertEquals("SPECIAL", header(-1));
        assertEquals("MOVIE", header(1));
        assertTrue(loop.binding.homeHeader.indicatorLayout.getChildAt(5).isSelected());

        // The right title pages on, past the last tab to the first.
        for (int i = 0; i < 5; i++) {
            // Five taps on the right title from index 5 pass 6, 7, 8 and 9, then wrap to 0.
            tap(loop.binding.homeHeader.homeHeaderRightItemLayout);
            run(1000);
        }
        assertEquals(0, loop.binding.viewPager.getCurrentItem());
        assertEquals("HOME", header(0));
        // The left neighbour also wraps, so tab 0 shows the last tab, VIP ROOM, on its left.
        assertEquals("VIP ROOM", header(-1));
        // The left title pages back, from the first tab to the last.
        tap(loop.binding.homeHeader.homeHeaderLeftItemLayout);
        run(1000);
        assertEquals("VIP ROOM", header(0));
        // A left tap from 0 wraps to the last index, 9.
        assertEquals(9, loop.currentPosition);

        // A menu item of a fixed tab selects that tab.
        activity.selectTabById(LoopTab.MOVIE.index);
        // The menu selects the tab by its fixed index, not by its position in the pager.
        run(1000);
        assertEquals("MOVIE", header(0));
    }

    /**
     * Dragging left from index 8, the centre title rises as the drag grows: it sits higher after
     * half a page than after a fifth. Once the page settles on 9, the title comes back to its rest
     * height within half a pixel.
     */
    @Test
    public void theHeaderFollowsASwipeToTheLastTabAndASwipePastItGoesRound() {
        open(new Intent());
        androidx.viewpager2.widget.ViewPager2 pager = loop.binding.viewPager;
        pager.setCurrentItem(8, false);
        run(600);
        TextView center = loop.binding.homeHeader.homeHeaderCenterItemText;
        float rest = center.getY();
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.2f);
        float first = center.getY();
        pager.fakeDragBy(-pager.getWidth() * 0.3f);
        assertTrue(first + " " + center.getY(), center.getY() < first && first < rest);
        pager.endFakeDrag();
        run(1000);
        assertEquals(9, pager.getCurrentItem());
        assertEquals("VIP ROOM", header(0));
        assertEquals(rest, center.getY(), 0.5f);
        // A drag on past the last tab, which moves no page, goes round to the first.
        loop.pageListener.onPageScrollStateChanged(androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING);
        loop.pageListener.onPageScrolled(9, 0f, 0);
        run(1000);
        assertEquals("HOME", header(0));
    }

    @Test
    public void homeFeedOpensAnItemOrItsAlbumAndPagesOn() throws Exception {
        open(new Intent());
        // The home feed's first request is read here, so the page=2 check below finds only the
        // next one.
        assertNotNull(request("/api/top"));
        HomeFragment home = (HomeFragment) show(LoopTab.HOME);
        assertEquals(10, home.items.size());

        // Row 0 opens its link in a web overlay; row 1 is a gallery item and opens an album
        // overlay with its two photos instead.
        tap(row(home, 0));
        assertEquals("https://fc.artist.example/top/1", openedUrl());
        back();
        // A gallery item opens its album.
        tap(row(home, 1));
        PhotoDetailFragment album = (PhotoDetailFragment) activity.currentOverlayFragment();
        assertEquals("Top story 2", album.binding.titleText.getText().toString());
        assertEquals(2, album.photos.size());
        back();
        // Back closes the album overlay completely, leaving no overlay behind.
        assertNull(activity.currentOverlayFragment());

        // Scrolling to the end asks for the next page.
        home.holder.recyclerView.scrollBy(0, 100000);
        String next = request("/api/top");
        assertTrue(next, next.contains("page=2"));
        until(() -> home.items.size() == 15);
    }

    @Test
    public void newsTabsListTheirCategoryPageOnAndOpenAnItem() throws Exception {
        open(new Intent());
        BaseListFragment news = show(LoopTab.NEWS);
        // The NEWS tab asks for category 13, one page of 10 at a time. Page 2 brings 2 more, for
        // 12 in all.
        assertTrue(request("/api/news").contains("category_ids=13&page=1&limit=10"));
        assertEquals(10, news.adapter.getItemCount());
        tap(row(news, 0));
        assertEquals("https://fc.artist.example/news/13/1", openedUrl());
        back();
        news.holder.recyclerView.scrollBy(0, 100000);
        assertTrue(request("/api/news").contains("category_ids=13&page=2&limit=10"));
        until(() -> news.adapter.getItemCount() == 12);
        // The last item has no thumbnail: its row shows the placeholder only.
        assertEquals(View.VISIBLE, row(news, 11).findViewById(com.dish_web.fc.R.id.empty_thumbnail).getVisibility());

        // Each other news-style tab lists its own category.
        LoopTab[] tabs = {LoopTab.MEDIA, LoopTab.SPECIAL, LoopTab.REPORT, LoopTab.FC_NEWS};
        // Each query matches the tab at the same index in tabs. FC_NEWS also sends content=1, and
        // counts gives how many rows each tab should end with.
        String[] queries = {"category_ids=15&page", "category_ids=25&page", "category_ids=12&page", "category_ids=2&content=1&page"};
        int[] counts = {4, 1, 2, 2};
        for (int i = 0; i < tabs.length; i++) {
            BaseListFragment page = show(tabs[i]);
            assertTrue(request("/api/news").contains(queries[i]));
            int count = counts[i];
            until(() -> page.adapter.getItemCount() == count);
        }
        // The loop ends on FC_NEWS, so its row 1 opens news item 2 of category 2.
        tap(row(loop.currentPage(), 1));
        assertEquals("https://fc.artist.example/news/2/2", openedUrl());
    }

    @Test
    public void liveTabListsEventsWithDateAndPlaceAndOpensOne() throws Exception {
        open(new Intent());
        BaseListFragment live = show(LoopTab.LIVE_EVENT);
        // Live events are news of category 21; the list should end with 3 rows.
        assertTrue(request("/api/news").contains("category_ids=21&page=1"));
        until(() -> live.adapter.getItemCount() == 3);
        View first = row(live, 0);
        assertEquals("Live 1", ((TextView) first.findViewById(com.dish_web.fc.R.id.title)).getText().toString());
        assertEquals("Venue 1", ((TextView) first.findViewById(com.dish_web.fc.R.id.place)).getText().toString());
        // Start and end on one day show the single date.
        TextView date = first.findViewById(com.dish_web.fc.R.id.secondary_event_start_time);
        assertEquals(View.VISIBLE, date.getVisibility());
        assertTrue(date.getText().toString(), date.getText().toString().startsWith("2024.06.01"));
        tap(row(live, 2));
        assertEquals("https://fc.artist.example/news/21/3", openedUrl());
        // Row 0 is scrolled back into view first, so the large scroll then runs from the top to
        // the end and asks for page 2.
        back();
        // The next page is empty: the list stays as it is and the load ends.
        row(live, 0);
        live.holder.recyclerView.scrollBy(0, 100000);
        assertTrue(request("/api/news").contains("category_ids=21&page=2"));
        run(300);
        // Page 2 comes back empty. The loading flag must still be cleared, and the list keeps its
        // 3 rows.
        until(() -> !live.loading);
        assertEquals(3, live.adapter.getItemCount());
    }

    @Test
    public void movieTabFiltersByMemberPlaysInlineAndOpensAMovie() throws Exception {
        open(new Intent());
        show(LoopTab.PHOTO);
        // A swipe from the photo tab shows the movie tab.
        loop.binding.viewPager.beginFakeDrag();
        // A drag of 0.7 of the width is past half a page, so the pager settles on the next tab,
        // MOVIE.
        loop.binding.viewPager.fakeDragBy(-loop.binding.viewPager.getWidth() * 0.7f);
        loop.binding.viewPager.endFakeDrag();
        run(1000);
        assertEquals("MOVIE", header(0));
        BlogListFragment movies = (BlogListFragment) loop.currentPage();
        assertNotNull(request("/api/movie"));
        // Waits for both the first page of movies and the three sort entries of the drop-down.
        until(() -> movies.adapter.getItemCount() == 10 && movies.sortCategories.size() == 3);
        // A movie shown plays inline in its row.
        row(movies, 0);
        assertTrue(movies.adapter.currentItem.url.matches("https://fc.artist.example/hls/[12]/index.m3u8"));
        assertEquals(View.VISIBLE, movies.adapter.currentItem.playerView.getVisibility());
        assertNotNull(app.fragment.PlayerListAdapter.sharedPlayer);

        // The drop-down lists the members; choosing one lists only that member's movies.
        View list = (View) movies.sortListView.getParent().getParent();
        tap(movies.getView().findViewById(com.dish_web.fc.R.id.blog_sort_base));
        assertEquals(View.VISIBLE, list.getVisibility());
        // Picking position 1 sends sns_uid=m1, which narrows the list to 7 movies and sets the
        // sort title to "Member A".
        movies.sortListView.performItemClick(null, 1, 1);
        assertTrue(request("/api/movie").contains("sns_uid=m1"));
        until(() -> movies.adapter.getItemCount() == 7);
        assertEquals("Member A", movies.sortTitleView.getText().toString());
        tap(row(movies, 1));
        assertEquals("https://fc.artist.example/movie/3", openedUrl());

        // The pager drops the page far away and restores it, with the member still chosen.
        back();
        // Moving three tabs away makes the pager drop the MOVIE page. Coming back gives a new
        // instance, which must keep the chosen member.
        for (LoopTab far : new LoopTab[]{LoopTab.HOME, LoopTab.NEWS, LoopTab.LIVE_EVENT}) {
            show(far);
        }
        run(1000);
        BlogListFragment again = (BlogListFragment) show(LoopTab.MOVIE);
        assertTrue(again != movies);
        until(() -> again.adapter.getItemCount() == 7 && again.sortCategories.size() == 3);
        assertEquals("Member A", again.sortTitleView.getText().toString());
    }

    @Test
    public void listPagesAddedAgainShowTheirSortHeaderAndTakeTheirData() {
        // A bare FragmentHost with no pager or menu around the two pages.
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        androidx.fragment.app.FragmentManager manager = host.getSupportFragmentManager();
        BlogListFragment movies = new BlogListFragment();
        HomeFragment home = new HomeFragment();
        manager.beginTransaction().add(host.frameId, movies).add(host.frameId, home).commitNow();
        // Both pages must finish loading and the sort entries must exist before they are removed.
        until(() -> movies.sortCategories.size() == 3 && !movies.loading && !home.loading);
        // The same pages are removed and added again.
        manager.beginTransaction().remove(movies).remove(home).commitNow();
        // Adding the same instances again gives them new views; the sort header and the list must
        // bind to the new view.
        manager.beginTransaction().add(host.frameId, movies).add(host.frameId, home).commitNow();

        // The new view has the sort header; choosing a member lists that member's movies.
        tap(movies.getView().findViewById(com.dish_web.fc.R.id.blog_sort_base));
        movies.sortListView.performItemClick(null, 1, 1);
        until(() -> movies.adapter.getItemCount() == 7 && !home.loading);
        assertEquals("Member A", movies.sortTitleView.getText().toString());
        assertTrue(movies.sortTitleView.isShown());
    }

    @Test
    public void photoTabOpensAnAlbumGridOrItsPageAndPagesOn() throws Exception {
        open(new Intent());
        PhotoListFragment photos = (PhotoListFragment) show(LoopTab.PHOTO);
        // Photo albums are category 390, fetched one page at a time.
        assertTrue(request("/api/photo").contains("category_ids=390&page=1"));
        until(() -> photos.adapter.getItemCount() == 10);
        // An album shown to members opens its grid on screen, with its pictures.
        tap(row(photos, 0));
        PhotoDetailFragment grid = (PhotoDetailFragment) activity.currentOverlayFragment();
        assertEquals("Album 1", grid.binding.titleText.getText().toString());
        assertEquals("2024.04.01 MON", grid.binding.subtitleText.getText().toString());
        // The grid overlay counts as shown only once it is at full alpha and its first cell's
        // centre pixel has the picture's colour.
        until(() -> onScreen(grid.getView()) && pixel(cell(grid, 0)) == AppStart.PICTURE);
        // Close returns to the list.
        tap(grid.binding.image);
        assertNull(activity.currentOverlayFragment());
        // Another album opens its page.
        tap(row(photos, 2));
        assertEquals("https://fc.artist.example/photo/3", openedUrl());
        back();
        // Another album's picture paths are put on its thumbnail's scheme and host.
        tap(row(photos, 1));
        PhotoDetailFragment second = (PhotoDetailFragment) activity.currentOverlayFragment();
        // The second album's second photo URL carries the thumbnail's http scheme and localhost
        // host.
        assertEquals("http://localhost/img/photo/2-2.jpg", second.photos.get(1).url);
        back();
        photos.holder.recyclerView.scrollBy(0, 100000);
        assertTrue(request("/api/photo").contains("page=2"));
        // Page 2 adds 2 albums, taking the list from 10 to 12.
        until(() -> photos.adapter.getItemCount() == 12);
    }

    @Test
    public void gridPhotoOpensTheFullScreenPagerWhichReportsThePhotoSeen() throws Exception {
        open(new Intent());
        PhotoListFragment photos = (PhotoListFragment) show(LoopTab.PHOTO);
        until(() -> photos.adapter.getItemCount() == 10);
        tap(row(photos, 0));
        PhotoDetailFragment grid = (PhotoDetailFragment) activity.currentOverlayFragment();
        until(() -> onScreen(grid.getView()));
        // The second cell holds photos 2 and 3; a tap on photo 2 opens the pager on screen there.
        tap(((android.view.ViewGroup) cell(grid, 1)).getChildAt(0));
        PhotoPagerFragment pager = (PhotoPagerFragment) activity.currentOverlayFragment();
        assertEquals(1, pager.binding.pager.getCurrentItem());
        until(() -> onScreen(pager.getView()) && pixel(pager.binding.pager) == AppStart.PICTURE);
        // A swipe on to photo 3 moves the grid there.
        pager.binding.pager.setCurrentItem(2);
        run(500);
        // instantiateItem returns the fragment the adapter already holds for position 2, which
        // gives access to its caption and zoom limit.
        PhotoFullscreenFragment page = (PhotoFullscreenFragment) pager.binding.pager.getAdapter()
                .instantiateItem(pager.binding.pager, 2);
        assertEquals("Shot 3", page.binding.caption.getText().toString());
        assertEquals(4f, page.binding.photo.getMaximumScale(), 0.01f);
        assertEquals(2, grid.currentPosition);
        back();
        // Back closes only the pager, which leaves the same grid overlay on top.
        assertTrue(activity.currentOverlayFragment() == grid);
        // The grid comes back on screen with photo 3's cell drawn.
        until(() -> onScreen(grid.getView()) && pixel(((android.view.ViewGroup) cell(grid, 1)).getChildAt(1)) == AppStart.PICTURE);
    }

    @Test
    public void roomTabOpensItsPageWithItsLabelAndPullReloadsIt() throws Exception {
        open(new Intent());
        loop.binding.viewPager.setCurrentItem(loop.tabs.indexOf(LoopTab.VIP_ROOM), false);
        // The pager's fragment 9 is a ContainerFragment; the wait holds until its child is the
        // room web page and that page has bound its views.
        until(() -> ((ContainerFragment) loop.fragments.get(9)).child instanceof app.web.DishRoomWebFragment
                && ((app.web.DishRoomWebFragment) ((ContainerFragment) loop.fragments.get(9)).child).binding != null);
        app.web.DishRoomWebFragment room = (app.web.DishRoomWebFragment) ((ContainerFragment) loop.fragments.get(9)).child;
        // The loading view shows the tab's label while the page loads.
        assertEquals("VIP ROOM", ((TextView) room.binding.loadingView.findViewById(com.dish_web.fc.R.id.text)).getText().toString());
        org.robolectric.shadows.ShadowWebView web = shadowOf(room.binding.webView);
        assertEquals("https://fc.artist.example/viproom/", web.getLastLoadedUrl());
        // Pull-to-refresh is on once the page has loaded, and reloads it.
        assertTrue(!room.binding.swipeRefresh.isEnabled());
        web.getWebViewClient().onPageFinished(room.binding.webView, "https://fc.artist.example/viproom/");
        assertTrue(room.binding.swipeRefresh.isEnabled());
        room.refreshListener.onRefresh();
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void pullAndTheRefreshSchemeReloadEachListAndTheCacheServesARevisit() throws Exception {
        open(new Intent());
        assertNotNull(request("/api/top"));
        // paths lists the request path for each of the first nine tabs in order: HOME, NEWS,
        // LIVE_EVENT, MEDIA, SPECIAL, PHOTO, MOVIE, REPORT and FC_NEWS.
        String[] paths = {"/api/top", "/api/news", "/api/news", "/api/news", "/api/news", "/api/photo", "/api/movie",
                "/api/news", "/api/news"};
        BaseListFragment first = null;
        // first keeps the NEWS page from index 1, so it can be compared later with the page made
        // again.
        for (int i = 0; i < paths.length; i++) {
            BaseListFragment page = show(loop.tabs.get(i));
            first = i == 1 ? page : first;
            // Tab 0's first request was already read right after the launch, so only the later
            // tabs wait for their first one here.
            if (i > 0) {
                assertNotNull(request(paths[i]));
            }
            run(500);
            // The centre title sends the refresh scheme to the page shown.
            tap(loop.binding.homeHeader.homeHeaderCenterItem);
            run(300);
            String again = request(paths[i]);
            // The refresh scheme must send a new request, and every tab except HOME must ask for
            // page=1 again.
            assertTrue(paths[i] + " " + again, again != null && (i == 0 || again.contains("page=1")));
            run(100);
            // A pull reloads the list.
            page.onRefresh();
            run(300);
            assertNotNull(paths[i], request(paths[i]));
        }
        // A news page made again (after the pager dropped it) is served from the cache.
        run(500);
        BaseListFragment news = show(LoopTab.NEWS);
        assertTrue(news != first);
        // The NEWS page made again shows its 10 cached rows and sends nothing within 500 ms.
        assertEquals(10, news.adapter.getItemCount());
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void thumbnailsShowTheirPictures() throws Exception {
        open(new Intent());
        HomeFragment home = (HomeFragment) show(LoopTab.HOME);
        View thumbnail = row(home, 0).findViewById(com.dish_web.fc.R.id.thumbnail);
        // Waits until the centre of the first row's thumbnail has the sample picture's colour.
        until(() -> pixel(thumbnail) == AppStart.PICTURE);
    }

    @Test
    public void theImageSignatureHoldsUntilALoginStoresANewKey() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // With the same 7-day duration, two different URLs get the same signature, so the
        // signature does not depend on the URL.
        String first = new WrapGlide(context).loadUrl("https://img.example/1.jpg", null)
                .setCacheDuration(WrapGlide.CacheDuration.DAY_7).cacheSignature;
        assertEquals(first, new WrapGlide(context).loadUrl("https://img.example/2.jpg", null)
                .setCacheDuration(WrapGlide.CacheDuration.DAY_7).cacheSignature);
        // A login stores a new key, so images are fetched again.
        crypto.keystore.PreferenceStore store = new crypto.keystore.PreferenceStore(context);
        // The stored key defaults to 0 when absent. Moving it 30 days on changes the signature for
        // the same URL and duration.
        long key = store.statePrefs.getLong("image_cache_signature", 0);
        store.statePrefs.edit().putLong("image_cache_signature", key + TimeUnit.DAYS.toMillis(30)).commit();
        assertTrue(!first.equals(new WrapGlide(context).loadUrl("https://img.example/1.jpg", null)
                .setCacheDuration(WrapGlide.CacheDuration.DAY_7).cacheSignature));
    }

    @Test
    public void theImageSignatureMovesOnOnceItsDurationHasPassed() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // With no duration, two signatures taken 5 ms apart already differ.
        String first = new WrapGlide(context).setCacheDuration(WrapGlide.CacheDuration.NONE).cacheSignature;
        Thread.sleep(5);
        assertTrue(!first.equals(new WrapGlide(context).setCacheDuration(WrapGlide.CacheDuration.NONE).cacheSignature));
    }
}
