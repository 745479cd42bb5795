/*
 * Runs whole user journeys through MainActivity against a mock web server serving sample content.
 * Each test starts the app through AppStart and ends its splash, then opens web pages from tabs
 * and menu rows. It checks loads, toolbars, plugin calls from the ticket helper web view, saved
 * state and full-screen video. Web views are Robolectric shadows, so loaded URLs and back, forward
 * and reload calls are read from the shadow, and page events are driven by calling the
 * WebViewClient directly. The add and rotate helpers rebuild a fragment from its arguments and
 * saved state to stand in for a rotation.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.callback.AddPointView;
import app.databinding.NavigationBarBaseBinding;
import app.fc.FcFragment;
import app.menu.MenuJobsTest;
import jp.co.jalmevel.emtgapp.AppStart;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.fragments.player.MovieFragment;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar.Tab;
import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The web pages and web tabs from the app's start, on the sample content. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WebJobsTest {

    private MockWebServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The server must be running before launch so the app's first requests reach it; stop
        // shuts it down after each test.
        server = AppStart.serve();
        AppStart.state(false, false);
        controller = AppStart.launch(new Intent());
        activity = controller.get();
        // Ends the splash so every test begins on the main screen.
        AppStart.endSplash(activity);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** A page of the app, as the menu's privacy row opens it. */
    private SimpleWebFragment openPage() {
        // Shows the menu tab and taps its privacy row, which opens the page as an overlay over the
        // tab.
        activity.clickTabAndShow(Tab.MENU);
        AppStart.idle();
        MenuJobsTest.tap(activity.menuContainer.child.getView(), "Privacy Policy");
        return (SimpleWebFragment) activity.currentOverlayFragment();
    }

    /**
     * Depth-first search for the first WebView in a view tree, including the view itself. Returns
     * null when there is none.
     */
    public static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page calls the helper's plugin, as the ticket and login pages do when they finish. */
    public static void plugin(WebView helperView, String url) {
        // Hands the plugin URL to the helper's client as if the page had navigated to it, then
        // idles so the app's reaction has run.
        shadowOf(helperView).getWebViewClient().shouldOverrideUrlLoading(helperView, url);
        AppStart.idle();
    }

    @Test
    public void pageLoadsAndItsToolbarGoesBackForwardReloadsAndCloses() {
        SimpleWebFragment page = openPage();
        WebView web = page.webView;
        // The privacy row opens the privacy page of the app's site.
        assertEquals("https://fc.artist.example/feat/privacy", shadowOf(web).getLastLoadedUrl());

        // The page follows a link; the toolbar's arrows come on with the history.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Two history entries make going back possible, and onPageFinished is where the page turns
        // its arrows on to match.
        shadowOf(web).pushEntryToHistory("https://fc.artist.example/feat/privacy");
        shadowOf(web).pushEntryToHistory("https://fc.artist.example/feat/privacy/2");
        client.onPageFinished(web, "https://fc.artist.example/feat/privacy/2");
        assertTrue(page.backButton.isEnabled());
        page.backButton.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        page.forwardButton.performClick();
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        // The button named closeButton reloads the page; it does not close it.
        page.closeButton.performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // Back goes back in the page before it leaves it; the close button leaves at once.
        activity.onBackPressed();
        AppStart.idle();
        // With history left, back goes back inside the web view (the second goBack) and the page
        // stays on top.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertSame(page, activity.currentOverlayFragment());

        // The toolbar's shareIcon is what removes the overlay.
        page.binding.toolbar.getViewWebFragmentToolBar().shareIcon.performClick();
        AppStart.idle();
        assertNull(activity.currentOverlayFragment());
    }

    @Test
    public void myPageTabShowsTheAppMenuPage() {
        activity.clickTabAndShow(Tab.MY_PAGE);
        AppStart.idle();
        // The tab becomes MY_PAGE, and its fragment is the app menu web page.
        assertEquals(AddPointView.Page.MY_PAGE, activity.currentTab);
        AppMenuFragment myPage = (AppMenuFragment) activity.currentFragment();
        assertEquals("https://fc.fanclub-site.example/feat/appmenu", shadowOf(myPage.webView).getLastLoadedUrl());
    }

    @Test
    public void ticketTabShowsMyTicketsAndReopensOnSmsFinishAndForAPendingTicket() {
        activity.clickTabAndShow(Tab.TICKET);
        AppStart.idle();
        MyTicketWebFragment ticket = (MyTicketWebFragment) activity.currentFragment();
        // The ticket page holds its helper web view somewhere in its layout, so it is found by
        // search.
        WebView helperView = webViewIn(ticket.getView());
        assertEquals("https://npf.fanclub.example/ticketsdk/myticket/star", shadowOf(helperView).getLastLoadedUrl());

        // The SMS check stores the page to come back to; its finish opens that page once.
        Context context = activity.getApplicationContext();
        // commit writes at once, so the stored URL is in place when the plugin call runs.
        context.getSharedPreferences("Ticket", Context.MODE_PRIVATE).edit()
                .putString("ticket_scheme_url", "https://npf.fanclub.example/ticketsdk/myticket/star?sms=ok").commit();
        plugin(helperView, "myapp://ticketsdk/smsFinish");
        // smsFinish loads the stored URL and removes the key, so that page opens only once.
        assertEquals("https://npf.fanclub.example/ticketsdk/myticket/star?sms=ok", shadowOf(helperView).getLastLoadedUrl());
        assertNull(context.getSharedPreferences("Ticket", Context.MODE_PRIVATE).getString("ticket_scheme_url", null));
        // Any other plugin call leaves the last load unchanged.
        plugin(helperView, "myapp://ticketsdk/other");
        assertEquals("https://npf.fanclub.example/ticketsdk/myticket/star?sms=ok", shadowOf(helperView).getLastLoadedUrl());

        // A ticket handed over while the app was away opens the ticket tab on return.
        activity.clickTabAndShow(Tab.MENU);
        AppStart.idle();
        controller.pause();
        // pendingTicketUrl is a static field set while the activity is paused. On resume it is
        // consumed, the ticket tab is shown and the field is cleared.
        MainActivity.pendingTicketUrl = "https://npf.fanclub.example/ticketsdk/myticket/star";
        controller.resume();
        AppStart.idle();
        assertEquals(AddPointView.Page.TICKET, activity.currentTab);
        assertNull(MainActivity.pendingTicketUrl);
    }

    @Test
    public void loginModalRenewsTheImageSignatureAndReloadsTheLists() throws Exception {
        SimpleWebFragment page = openPage();
        while (server.takeRequest(1, TimeUnit.SECONDS) != null) ;
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(page.webView,
                "https://secure.portal.example/site/1/login/?url=https://fc.artist.example/feat/privacy");
        AppStart.idle();
        // The login redirect opens RedirectWebFragment over the page, with that page as its
        // modalFragment. Its helper loads the login URL with the target carried over.
        RedirectWebFragment login = (RedirectWebFragment) activity.currentOverlayFragment();
        assertSame(page, login.modalFragment);
        WebView helperView = webViewIn(login.getView());
        assertEquals("https://npf.fanclub.example/ticketsdk/ipass_login/site?url=https://fc.artist.example/feat/privacy",
                shadowOf(helperView).getLastLoadedUrl());

        Context context = activity.getApplicationContext();
        // Reads the stored image cache signature, or 0 when none is stored.
        long before = context.getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE).getLong("image_cache_signature", 0);
        plugin(helperView, "myapp://ticketsdk/loginFinish");
        // After loginFinish the stored signature is different from the one read before.
        assertNotEquals(before, context.getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE).getLong("image_cache_signature", 0));
        // The home list asks for its first page again; the modal closes over the page it came from.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/api/top?"));
        assertSame(page, activity.currentOverlayFragment());
    }

    @Test
    public void fcTabShowsTheMemberPageReloadsOnPullAndAfterAnError() throws Exception {
        activity.clickTabAndShow(Tab.FC);
        AppStart.idle();
        FcFragment fc = (FcFragment) activity.currentFragment();
        WebView web = fc.webView;
        String url = "https://fc.fanclub-site.example/";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling it
        // directly stands in for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fc.binding.swipeRefresh)).onRefresh();
        // One pull reloads the page once.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        // Error code -2 between start and finish stands for an offline load.
        client.onReceivedError(web, -2, "offline", url);
        client.onPageFinished(web, url);
        AppStart.idle();
        // The error view is shown and the refresh indicator is stopped.
        assertEquals(View.VISIBLE, fc.binding.errorView.getVisibility());
        assertFalse(fc.binding.swipeRefresh.isRefreshing());
        ((CustomButton) fc.getView().findViewById(com.dish_web.fc.R.id.updateButton)).binding.touchView.performClick();
        assertEquals(2, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void hlsLinkPlaysFullScreenKeepsItsPositionAndCloses() throws Exception {
        MockWebServer media = new MockWebServer();
        // For any .m3u8 path the dispatcher serves a finished three-segment playlist, and answers
        // 404 for everything else. The player therefore learns the duration from the playlist
        // alone: 3 × 10.0 s = 30000 ms.
        media.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().endsWith(".m3u8")) return new MockResponse().setResponseCode(404);
                return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(
                        "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                                + "#EXTINF:10.0,\n1.ts\n#EXTINF:10.0,\n2.ts\n#EXTINF:10.0,\n3.ts\n#EXT-X-ENDLIST\n");
            }
        });
        String url = media.url("/hls/1/index.m3u8").toString();
        SimpleWebFragment page = openPage();
        // The client handles the HLS link itself (true) instead of loading it in the page, and
        // opens a MovieFragment over it.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, url));
        AppStart.idle();

        MovieFragment movie = (MovieFragment) activity.currentOverlayFragment();
        ExoPlayer player = movie.player.player;
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        MenuJobsTest.await(() -> player.getDuration() == 30000);
        // The seek target of 12000 ms must survive the pause and resume below, as when the app
        // goes to the background and back.
        player.seekTo(12000);
        controller.pause();
        controller.resume();
        AppStart.idle();
        assertEquals(12000, movie.player.player.getCurrentPosition());

        // The movie toolbar's icon closes the movie and leaves the page it was opened from on top.
        movie.binding.toolBar.getViewMovieToolBar().icon.performClick();
        AppStart.idle();
        assertSame(page, activity.currentOverlayFragment());
        // The media server is shut down only at the end, so the player can reach it throughout the
        // test.
        media.shutdown();
    }

    private <T extends Fragment> T add(T page) {
        // Adds the fragment over the activity's content frame, outside the tab containers; idling
        // lets its first load run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppStart.idle();
        return page;
    }

    /** The page as the system makes it again after a rotation: a new one, with its arguments and saved state. */
    private <T extends Fragment> T rotate(T page, T again) {
        // Arguments and saved instance state go to the new instance before the old one is removed,
        // so the new one starts as it would after the activity is recreated.
        again.setArguments(page.getArguments());
        again.setInitialSavedState(activity.getSupportFragmentManager().saveFragmentInstanceState(page));
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        return add(again);
    }

    @Test
    public void modalPagesKeepTheirCloseButtonsAndTheirPageAfterARotation() {
        Bundle args = new Bundle();
        args.putString("load_url", "https://npf.fanclub.example/ticketsdk/ipass_login/site");
        args.putBoolean("is_modal", true);
        RedirectWebFragment login = new RedirectWebFragment();
        login.setArguments(args);
        // A modal login page rebuilt this way keeps its shareIcon and topPanel visible.
        login = rotate(add(login), new RedirectWebFragment());
        NavigationBarBaseBinding navBar = login.binding.toolbar.getViewWebFragmentToolBar();
        assertEquals(View.VISIBLE, navBar.shareIcon.getVisibility());
        assertEquals(View.VISIBLE, navBar.topPanel.getVisibility());

        args = new Bundle();
        args.putString("initial_url_string", "https://npf.fanclub.example/ticketsdk/myticket/star");
        ModalTicketWebFragment modal = new ModalTicketWebFragment();
        modal.setArguments(args);
        modal = rotate(add(modal), new ModalTicketWebFragment());
        // The modal ticket page takes its URL from initial_url_string and loads it again after
        // being rebuilt.
        assertEquals("https://npf.fanclub.example/ticketsdk/myticket/star", shadowOf(webViewIn(modal.getView())).getLastLoadedUrl());
    }

    @Test
    public void ticketPageShowsTheUrlItWasAttachedWithAlsoAfterARotation() {
        TicketWebFragment ticket = new TicketWebFragment();
        // setUpArguments fills the page's arguments from the activity, and the load path checked
        // below comes from them.
        ticket.setUpArguments(activity);
        add(ticket);
        assertEquals("/ticketsdk/cordova_js_android?oem=aaaaa&session_id=abc1243",
                shadowOf(webViewIn(ticket.getView())).getLastLoadedUrl());
        // After being rebuilt, the page loads the same path again.
        ticket = rotate(ticket, new TicketWebFragment());
        assertEquals("/ticketsdk/cordova_js_android?oem=aaaaa&session_id=abc1243",
                shadowOf(webViewIn(ticket.getView())).getLastLoadedUrl());
    }
}
