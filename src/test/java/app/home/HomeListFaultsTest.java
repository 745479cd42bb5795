/*
 * Runs the app against a local mock server whose dispatcher answers 500 to chosen paths and serves
 * the sample content for every other path. The running test's name decides which paths fail, and
 * that choice is made before launch. Setup clears the shared list cache, points the shared config
 * at the server and launches past the splash. Teardown resets the menu and reload flag, which the
 * shared config keeps across tests. Each test polls with a helper from another test class until
 * the pager reaches the state it checks.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.dish_web.fc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

import app.fragment.BaseListFragment;
import app.fragment.LoopFragment;
import app.fragment.LoopFragment.LoopTab;
import app.model.MenuResult;
import app.util.AppConfig;
import contentserver.ContentServer;
import crypto.keystore.ListCache;
import jp.co.jalmevel.emtgapp.AppStart;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home tab when the server fails a call: a failed menu leaves the pager without tabs until a
 * changed menu reloads them; a failed first page shows placeholder rows that open nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeListFaultsTest {

    /**
     * Gives the setup the running test's name, so it can pick which path fails before the app
     * starts.
     */
    @Rule
    public TestName name = new TestName();
    MockWebServer server;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // The cache is a shared singleton; lists left by an earlier test would stand in for the
        // failed first page.
        ListCache.getInstance().primaryNews.clear();
        ListCache.getInstance().photoList.clear();
        ContentServer content = ContentServer.fromFile("stubs/contentserver/content.json");
        // A name beginning with aFailedMenu fails only the menu; every other test fails any path
        // under the news or photo lists. For example, /api/photo?page=1 matches
        // /api/(news|photo).* and gets 500.
        String failing = name.getMethodName().startsWith("aFailedMenu") ? "/api/menu" : "/api/(news|photo)";
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // String.matches must match the whole path, so the trailing .* is needed for query
                // strings and longer paths.
                return request.getPath().matches(failing + ".*") ? new MockResponse().setResponseCode(500) : content.dispatch(request);
            }
        });
        server.start();
        // Set before launch so that the app's very first calls reach this server.
        AppConfig.instance.apiBaseUrl = server.url("/").toString();
        AppStart.state(false, false);
        activity = AppStart.launch(new Intent()).get();
        AppStart.endSplash(activity);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        // AppConfig.instance outlives the test, so without this reset the next test would start
        // with this test's menu and reload flag.
        AppConfig.instance.menuResult = null;
        AppConfig.instance.reloadRequired = false;
    }

    @Test
    public void aFailedMenuLeavesNoTabsUntilAChangedMenuReloadsThem() {
        // Waits for the failed menu fetch to raise reloadRequired and for the pager fragment to
        // exist.
        HomeJobsTest.until(() -> AppConfig.instance.reloadRequired && activity.getLoopFragment() != null);
        LoopFragment loop = activity.getLoopFragment();
        assertFalse(loop.hasTabs());
        assertEquals(0, loop.fragments.size());

        // A menu fetched later without fault marks the reload done; showing the pager rebuilds it.
        AppConfig.instance.menuResult = new MenuResult(Arrays.asList(HomeListRulesTest.tab("PHOTO", 2, true), HomeListRulesTest.tab("NEWS", 1, true)));
        AppConfig.instance.reloadRequired = false;
        // The test relies on showing the navigation to rebuild the tabs from the menu now in the
        // shared config; currentPage turns non-null once a page is attached.
        loop.setNavigationVisible(true);
        HomeJobsTest.until(() -> loop.currentPage() != null);
        // Tabs are sorted by order, so NEWS (1) comes before PHOTO (2) even though the menu lists
        // PHOTO first, and the header names the first tab.
        assertEquals(Arrays.asList(LoopTab.NEWS, LoopTab.PHOTO), loop.tabs);
        assertEquals(2, loop.fragments.size());
        assertEquals("NEWS", loop.binding.homeHeader.homeHeaderCenterItemText.getText().toString());
    }

    @Test
    public void aFailedFirstPageShowsPlaceholderRowsThatOpenNothing() {
        // Here the menu succeeds, so tabs exist; only their list requests fail.
        HomeJobsTest.until(() -> activity.getLoopFragment() != null && activity.getLoopFragment().hasTabs());
        LoopFragment loop = activity.getLoopFragment();
        for (LoopTab tab : new LoopTab[]{LoopTab.NEWS, LoopTab.LIVE_EVENT, LoopTab.PHOTO}) {
            // Passing false skips the page animation, so the page is selected at once.
            loop.binding.viewPager.setCurrentItem(loop.tabs.indexOf(tab), false);
            // Waits until the failed page holds exactly five rows, the placeholder count this test
            // expects.
            HomeJobsTest.until(() -> loop.currentPage() != null && loop.currentPage().adapter != null
                    && loop.currentPage().adapter.getItemCount() == 5);
            BaseListFragment page = loop.currentPage();
            View first = HomeJobsTest.row(page, 0);
            assertEquals(View.VISIBLE, first.findViewById(R.id.empty_thumbnail).getVisibility());
            // Placeholder rows carry no click listener, and loading is already false, so the
            // failure did not leave the page waiting.
            assertFalse(first.hasOnClickListeners());
            assertFalse(page.loading);
            // Calling onItemClick directly on a placeholder position still opens no overlay.
            page.onItemClick(1);
            assertNull(activity.currentOverlayFragment());
        }
    }
}
