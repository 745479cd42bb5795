/*
 * Runs the app's shell through its start-up jobs with Robolectric. Each test launches MainActivity
 * against a content server started in serve(), drives its lifecycle through ActivityController,
 * and checks tabs, overlays, back handling, intents, points, stamps and a settings migration.
 * Because the application is lazy, serve() runs before it exists, so its API client points at the
 * test server. Static values that outlive an activity, the user id and the pending ticket URL, are
 * reset in stop(). paths() drains the server's recorded requests, so each call sees only what
 * arrived after the previous one.
 */
package jp.co.jalmevel.emtgapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dish_web.fc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.callback.AddPointView.Page;
import app.callback.AddPointView.Transition;
import app.fragment.LoopFragment;
import app.util.AppConfig;
import app.web.ResumableWebFragment;
import app.web.SimpleWebFragment;
import app.web.WebFragment;
import app.web.WebJobsTest;
import contentserver.ContentServer;
import jp.co.jalmevel.emtgapp.AppStart;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar.Tab;
import jp.emtg.emtghelperlib.EmtgHelper;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The shell's jobs (J1-J10) from the app's start, against the content stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartJobsTest {

    /**
     * A page on the content's host; tests open it, and variants of it with path suffixes, as
     * overlay pages.
     */
    static final String PAGE = "https://fc.artist.example/news/1";

    MockWebServer server;

    @Before
    public void serve() throws Exception {
        server = AppStart.serve();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        // These values are static and would otherwise carry over into the next test.
        AppConfig.instance.uid = "";
        MainActivity.pendingTicketUrl = null;
    }

    /** Starts the app past its splash with the walkthrough done and the coach seen. */
    static MainActivity home(Intent intent) {
        // Both flags are false: no walkthrough, and, as the coach test shows, no coach, which
        // appears only when the second flag is true.
        AppStart.state(false, false);
        MainActivity activity = AppStart.launch(intent).get();
        AppStart.endSplash(activity);
        return activity;
    }

    List<String> paths() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        // Stops at the first 300 ms wait with no request, so it returns everything received so far
        // and always takes at least 300 ms. Requests it takes are gone from the server.
        for (RecordedRequest r; (r = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            paths.add(r.getPath());
        }
        return paths;
    }

    static long count(List<String> paths, String prefix) {
        // This is a prefix match, so a query given in the prefix must have its parameters in the
        // order the app sends them.
        return paths.stream().filter(p -> p.startsWith(prefix)).count();
    }

    static String overlayUrl(MainActivity activity) {
        Fragment top = activity.currentOverlayFragment();
        // Returns null when the top overlay is not a web page, including when there is no overlay
        // at all.
        return top instanceof WebFragment ? top.getArguments().getString("load_url") : null;
    }

    static void tap(MainActivity activity, Tab tab) {
        activity.clickTabAndShow(tab);
        AppStart.idle();
    }

    /** The pages a WebView has been through, as its page's links would take it. */
    static void visit(WebView webView, String... urls) {
        for (String url : urls) {
            // The back tests rely on two pushed entries giving the WebView exactly one step back.
            shadowOf(webView).pushEntryToHistory(url);
        }
    }

    static void back(MainActivity activity) {
        activity.onBackPressed();
        AppStart.idle();
    }

    // J1
    @Test
    public void startShowsTheBarAndPushesTheSplash() {
        AppStart.state(false, false);
        // Only create() is run, so the state checked is what the activity has before start and
        // resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        AppStart.idle();
        assertEquals(View.VISIBLE, activity.binding.bottomNavigationBar.getVisibility());
        assertSame(activity.splashFragment, activity.currentOverlayFragment());
        // At this point the splash is the only back-stack entry.
        assertEquals(1, activity.fragmentManager.getBackStackEntryCount());
        assertTrue(activity.startupPending);
    }

    // J2: the splash asks the version; the movie's end proceeds to HOME
    @Test
    public void splashAsksTheVersionThenProceedsHome() throws Exception {
        MainActivity activity = home(null);
        // The version request is sent exactly once during the splash.
        assertEquals(1, count(paths(), "/api/version?app_version=1.1.3"));
        assertNull(activity.splashFragment);
        assertFalse(activity.startupPending);
        assertEquals(Page.HOME, activity.currentTab);
        assertTrue(activity.loopContainer.isVisible());
    }

    // J2: an app older than the server's minimum version must update
    @Test
    public void serverMinimumVersionAsksForTheUpdate() throws Exception {
        server.shutdown();
        String json = new String(Files.readAllBytes(Paths.get("stubs/contentserver/content.json")), StandardCharsets.UTF_8);
        // Raises the stub's minimum version above the app's. The server is replaced and the base
        // URL reset before the activity is built.
        server = new ContentServer(json.replace("\"minVersion\": \"1.0.0\"", "\"minVersion\": \"2.0\"")).start(0);
        AppConfig.instance.apiBaseUrl = server.url("/").toString();
        AppStart.state(false, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // The answer comes while the movie plays
        for (int i = 0; i < 200 && activity.splashFragment.versionInfo == null; i++) {
            Thread.sleep(10);
            AppStart.idle();
        }
        controller.start().resume().visible();
        AppStart.endSplash(activity);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog holds start-up: the splash stays and startupPending stays true.
        assertNotNull(activity.splashFragment);
        assertTrue(activity.startupPending);
        assertEquals(activity.getString(R.string.dialog_message_major_version),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    // J3
    @Test
    public void firstLaunchShowsTheWalkthroughUntilItsCloseUrl() {
        AppStart.state(true, false);
        MainActivity activity = AppStart.launch(null).get();
        AppStart.endSplash(activity);
        Fragment walkthrough = activity.currentOverlayFragment();
        assertTrue(walkthrough instanceof ResumableWebFragment);
        assertEquals("https://fc.fanclub-site.example/feat/walkthrough", overlayUrl(activity));

        WebView webView = ((WebFragment) walkthrough).webView;
        // The client takes over the close URL (returns true) instead of loading it, and this ends
        // the walkthrough.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://artistappwebviewclose/"));
        AppStart.idle();
        assertNull(activity.currentOverlayFragment());
        assertEquals(Page.HOME, activity.currentTab);
        // The walkthrough's end stored first_launch as false, so the next launch below goes
        // straight to HOME.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE)
                .getBoolean("first_launch", true));

        MainActivity next = AppStart.launch(null).get();
        AppStart.endSplash(next);
        assertNull(next.currentOverlayFragment());
        assertEquals(Page.HOME, next.currentTab);
    }

    // J4
    @Test
    public void coachShowsOnTheFirstHomeAndItsIconOpensTheMenu() {
        AppStart.state(false, true);
        MainActivity activity = AppStart.launch(null).get();
        AppStart.endSplash(activity);
        ViewGroup coach = activity.findViewById(R.id.coach_over_layer);
        // With the second flag true, the coach layer holds one view.
        assertEquals(1, coach.getChildCount());
        activity.findViewById(R.id.coach_base_layout).performClick();
        assertEquals(0, coach.getChildCount());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE)
                .getBoolean("coach_view_shown", true));

        // The flag is set again so the coach shows on this second launch.
        AppStart.state(false, true);
        MainActivity again = AppStart.launch(null).get();
        AppStart.endSplash(again);
        // The menu icon both removes the coach and switches to MENU.
        again.findViewById(R.id.coach_menu_icon).performClick();
        AppStart.idle();
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.coach_over_layer)).getChildCount());
        assertEquals(Page.MENU, again.currentTab);
        assertTrue(again.menuContainer.isVisible());
    }

    // J5: each tab shows its container, the menu and FC slots toggle, a tab keeps its page
    @Test
    public void tabsSwitchTheirContainersAndKeepThem() {
        MainActivity activity = home(null);
        // Kept so the test can check that HOME's page survives the tab switches as the same
        // object.
        Object homePage = activity.loopContainer.child;

        tap(activity, Tab.TICKET);
        assertEquals(Page.TICKET, activity.currentTab);
        assertTrue(activity.myTicketContainer.isVisible());
        assertFalse(activity.loopContainer.isVisible());

        tap(activity, Tab.MY_PAGE);
        assertEquals(Page.MY_PAGE, activity.currentTab);
        assertTrue(activity.appMenuContainer.isVisible());
        assertFalse(activity.myTicketContainer.isVisible());

        // On TICKET and MY PAGE the menu slot shows HOME
        tap(activity, Tab.MENU);
        assertEquals(Page.HOME, activity.currentTab);
        assertTrue(activity.loopContainer.isVisible());
        assertSame(homePage, activity.loopContainer.child);
    }

    // J6: the top page first, then the overlay, then the tab, then the app
    @Test
    public void backGoesFromThePageToTheOverlayToTheApp() {
        MainActivity activity = home(null);
        activity.addFragment(SimpleWebFragment.newInstance(PAGE, null, false, 0, null), Transition.NONE);
        AppStart.idle();
        WebFragment page = (WebFragment) activity.currentOverlayFragment();
        visit(page.webView, PAGE, PAGE + "/more");

        // With history, the first press goes back inside the page and keeps the overlay; the
        // second press removes the overlay but does not finish the activity.
        back(activity);
        assertSame(page, activity.currentOverlayFragment());
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        back(activity);
        assertNull(activity.currentOverlayFragment());
        assertFalse(activity.isFinishing());

        // The MY PAGE tab's own page goes back before the app closes
        tap(activity, Tab.MY_PAGE);
        WebView myPage = ((WebFragment) activity.appMenuContainer.child).webView;
        visit(myPage, PAGE, PAGE + "/more");
        back(activity);
        assertEquals(1, shadowOf(myPage).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With no overlay and the tab's page back at its first entry, Back finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    // J6: Back on TICKET closes the app, even over a page
    @Test
    public void backOnTicketClosesTheApp() {
        MainActivity activity = home(null);
        tap(activity, Tab.TICKET);
        activity.addFragment(SimpleWebFragment.newInstance(PAGE, null, false, 0, null), Transition.NONE);
        AppStart.idle();
        // Sent as a raw key-up so the path through dispatchKeyEvent is covered; it finishes the
        // activity even with a page on top.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    // J6: presses while stopped are replayed on start, no more than there are pages
    @Test
    public void backWhileStoppedIsReplayedOnStart() {
        AppStart.state(false, false);
        ActivityController<MainActivity> controller = AppStart.launch(null);
        MainActivity activity = controller.get();
        AppStart.endSplash(activity);
        activity.addFragment(SimpleWebFragment.newInstance(PAGE, null, false, 0, null), Transition.NONE);
        activity.addFragment(SimpleWebFragment.newInstance(PAGE + "/2", null, false, 0, null), Transition.NONE);
        AppStart.idle();
        controller.pause().stop();
        AppStart.idle();
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
        }
        // Three presses while stopped leave both pages in place; on start only two presses are
        // replayed, which leaves no pages and keeps the app open.
        assertEquals(2, activity.fragmentManager.getBackStackEntryCount());
        controller.start().resume();
        AppStart.idle();
        assertEquals(0, activity.fragmentManager.getBackStackEntryCount());
        assertFalse(activity.isFinishing());
    }

    // J7: a notification's URL opens its page once startup is done
    @Test
    public void notificationUrlOpensItsPageAfterTheSplash() {
        AppStart.state(false, false);
        Intent intent = MainActivity.createNotificationIntent(RuntimeEnvironment.getApplication(), PAGE);
        // The activity is only created, so the URL waits in pendingScheme while the splash is on
        // top.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        AppStart.idle();
        MainActivity activity = controller.get();
        assertEquals(PAGE, activity.pendingScheme);
        assertSame(activity.splashFragment, activity.currentOverlayFragment());

        controller.start().resume().visible();
        AppStart.endSplash(activity);
        assertTrue(activity.currentOverlayFragment() instanceof SimpleWebFragment);
        assertEquals(PAGE, overlayUrl(activity));
        // The pending URL is cleared once its page is open.
        assertNull(activity.pendingScheme);
    }

    // J7: only the first source is taken: notification, custom scheme, data URI, home tab name
    @Test
    public void intentSourcesTakeTheirOrder() {
        AppStart.state(false, false);
        // All four sources are given at once; each is removed in turn and handleIntent run again,
        // showing the next source in line.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dishfc://" + PAGE + "/data"))
                .putExtra("aimyong_niotif_url", PAGE + "/notice")
                .putExtra("aimyong_custom_scheme", "dishfc://" + PAGE + "/scheme")
                .putExtra("KEY_HOME_SCREEN", "NEWS");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        assertEquals(PAGE + "/notice", activity.pendingScheme);
        activity.getIntent().removeExtra("aimyong_niotif_url");
        activity.handleIntent();
        assertEquals("dishfc://" + PAGE + "/scheme", activity.pendingScheme);
        activity.getIntent().removeExtra("aimyong_custom_scheme");
        activity.handleIntent();
        assertEquals("dishfc://" + PAGE + "/data", activity.pendingScheme);
        // Cleared by hand, so the null below shows that the home-tab extra sets no scheme, only
        // pendingHomeScheme.
        activity.pendingScheme = null;
        activity.getIntent().setData(null);
        activity.handleIntent();
        assertNull(activity.pendingScheme);
        assertEquals("NEWS", activity.pendingHomeScheme);
    }

    // J7: a custom scheme is held through the walkthrough, then opens the page after its prefix
    @Test
    public void customSchemeWaitsForTheWalkthrough() {
        AppStart.state(true, false);
        Intent intent = new Intent().putExtra("aimyong_custom_scheme", "dishfc://" + PAGE);
        MainActivity activity = AppStart.launch(intent).get();
        AppStart.endSplash(activity);
        assertTrue(activity.currentOverlayFragment() instanceof ResumableWebFragment);
        assertEquals("dishfc://" + PAGE, activity.pendingScheme);

        // Stands in for the walkthrough's end; the held scheme then opens with its scheme prefix
        // removed.
        activity.onWebFinished("");
        AppStart.idle();
        assertEquals(PAGE, overlayUrl(activity));
        assertNull(activity.pendingScheme);
    }

    // J7: KEY_HOME_SCREEN selects the home tab of that name
    @Test
    public void homeScreenExtraSelectsTheHomeTab() throws Exception {
        MainActivity activity = home(new Intent().putExtra("KEY_HOME_SCREEN", "PHOTO"));
        // The home tabs come with the menu; the tab is picked once the pager has its pages
        paths();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoopFragment loop = activity.getLoopFragment();
        assertEquals("PHOTO", loop.tabs.get(loop.binding.viewPager.getCurrentItem()).title);
    }

    // J7: a ticket URL left pending while the app runs opens the TICKET tab on resume, once
    @Test
    public void pendingTicketUrlOpensTheTicketTabOnResume() {
        AppStart.state(false, false);
        ActivityController<MainActivity> controller = AppStart.launch(null);
        MainActivity activity = controller.get();
        AppStart.endSplash(activity);
        // Set while the app runs, between two resumes.
        MainActivity.pendingTicketUrl = "myapp:///ticketsdk/myticket/star";
        controller.pause().resume();
        AppStart.idle();
        assertEquals(Page.TICKET, activity.currentTab);
        assertTrue(activity.myTicketContainer.isVisible());
        // The URL is used once the tab has its page
        controller.pause().resume();
        AppStart.idle();
        assertNull(MainActivity.pendingTicketUrl);
        // From TICKET, the menu slot goes to HOME, and the later resume keeps HOME because the URL
        // is used up.
        tap(activity, Tab.MENU);
        controller.pause().resume();
        AppStart.idle();
        assertEquals(Page.HOME, activity.currentTab);
    }

    // J7: a ticket URL already pending at the start opens the TICKET tab
    @Test
    public void ticketUrlPendingAtTheStartOpensTheTicketTab() {
        // Set before launch, so the tab switch happens without waiting for the splash.
        MainActivity.pendingTicketUrl = "myapp:///ticketsdk/myticket/star";
        AppStart.state(false, false);
        MainActivity activity = AppStart.launch(null).get();
        assertEquals(Page.TICKET, activity.currentTab);
        assertTrue(activity.myTicketContainer.isVisible());
        assertNull(MainActivity.pendingTicketUrl);
    }

    // J7: a notification tapped while the app runs opens its page
    @Test
    public void notificationTappedWhileRunningOpensItsPage() {
        AppStart.state(false, false);
        ActivityController<MainActivity> controller = AppStart.launch(null);
        AppStart.endSplash(controller.get());
        // newIntent delivers the notification to the activity that is already running.
        controller.newIntent(MainActivity.createNotificationIntent(RuntimeEnvironment.getApplication(), PAGE));
        AppStart.idle();
        assertEquals(PAGE, overlayUrl(controller.get()));
    }

    // J7: a home-tab extra reaching the running app opens that HOME tab, from HOME and from MENU
    @Test
    public void homeScreenExtraWhileRunningSelectsTheHomeTab() {
        AppStart.state(false, false);
        ActivityController<MainActivity> controller = AppStart.launch(null);
        MainActivity activity = controller.get();
        AppStart.endSplash(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoopFragment loop = activity.getLoopFragment();
        for (Tab tab : new Tab[] {Tab.HOME, Tab.MENU}) {
            // The pager goes back to its first page each round, so selecting MEDIA is a real
            // change.
            loop.moveToPage(0);
            tap(activity, tab);
            controller.newIntent(new Intent().putExtra("KEY_HOME_SCREEN", "MEDIA"));
            AppStart.idle();
            assertEquals(Page.HOME, activity.currentTab);
            assertEquals("MEDIA", loop.tabs.get(loop.binding.viewPager.getCurrentItem()).title);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After one more second, MEDIA's list holds items from the content server.
            assertTrue(loop.currentPage().holder.recyclerView.getAdapter().getItemCount() > 0);
        }
    }

    /** A page's login link opens the login modal, whose page makes the given loginFinish call. */
    static void signIn(MainActivity activity, String call) {
        WebView page = open(activity, PAGE);
        // The login link is intercepted and opens the login modal, whose web view then receives
        // the given call.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://secure.portal.example/site/1/login/?url=" + PAGE);
        AppStart.idle();
        WebJobsTest.plugin(WebJobsTest.webViewIn(activity.currentOverlayFragment().getView()), call);
    }

    static WebView open(MainActivity activity, String url) {
        activity.addFragment(SimpleWebFragment.newInstance(url, null, false, 0, null), Transition.NONE);
        AppStart.idle();
        return ((WebFragment) activity.currentOverlayFragment()).webView;
    }

    // J8: once a sign-in has kept the user's values, each resume adds that user's point
    @Test
    public void eachResumeAfterASignInAddsAPoint() throws Exception {
        AppStart.state(false, false);
        ActivityController<MainActivity> controller = AppStart.launch(null);
        AppStart.endSplash(controller.get());
        // A sign-in that carries no values keeps none: no point is sent.
        signIn(controller.get(), "myapp://ticketsdk/loginFinish");
        controller.pause().resume();
        AppStart.idle();
        // paths() drains the server, so the next count sees only requests made after this point.
        assertEquals(0, count(paths(), "/api/point/add"));

        signIn(controller.get(), "myapp://ticketsdk/loginFinish?uid=u7&oem_user_id=o7&session_id=s7");
        controller.pause().resume();
        controller.pause().resume();
        AppStart.idle();
        // Two resumes give two requests, each carrying the session id as token and the uid.
        assertEquals(2, count(paths(), "/api/point/add?app_version=1.1.3&token=s7&uid=u7"));
        // A page opened afterwards carries the signed-in user's headers.
        Map<String, String> headers = shadowOf(open(controller.get(), PAGE)).getLastAdditionalHttpHeaders();
        assertEquals("o7", headers.get("oemuserid"));
        assertEquals("s7", headers.get("loginsessionid"));
    }

    // J9: each resume sends the ticket stamp request
    @Test
    public void eachResumeStampsTickets() throws Exception {
        List<String> stamped = new CopyOnWriteArrayList<>();
        OkHttpClient client = EmtgHelper.client;
        // EmtgHelper.client is static. It is swapped for a client that records each URL and
        // answers 200 with an empty body without any network, then restored in finally.
        EmtgHelper.client = new OkHttpClient.Builder().addInterceptor(chain -> {
            stamped.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        try {
            ActivityController<MainActivity> controller = AppStart.launch(null);
            // setup() resumed once and this resumes again, so two stamps are expected; the splash
            // does not have to end first.
            controller.pause().resume();
            // Waits up to 50 rounds of 20 ms, one second in all, for both requests; the list is
            // thread-safe because they may be recorded from other threads.
            for (int i = 0; i < 50 && stamped.size() < 2; i++) {
                Thread.sleep(20);
            }
        } finally {
            EmtgHelper.client = client;
        }
        assertEquals(2, stamped.size());
        assertEquals("https://npf.ticket-stamp.example/api/stamp_ticket_delay_for_app/dish", stamped.get(0));
    }

    // J10: a stored "on" becomes "Wi-Fi only", once
    @Test
    public void movieAutoPlayMigrationRunsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        String on = context.getString(R.string.movie_auto_play_on);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("movie_auto_play", on).commit();
        AppStart.launch(null);
        // The first launch turned the stored on value into Wi-Fi only.
        assertEquals(context.getString(R.string.movie_auto_play_wifi_only),
                PreferenceManager.getDefaultSharedPreferences(context).getString("movie_auto_play", null));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("movie_auto_play", on).commit();
        AppStart.launch(null);
        // Storing on again and relaunching leaves the value as it is, so the migration does not
        // run a second time.
        assertEquals(on, PreferenceManager.getDefaultSharedPreferences(context).getString("movie_auto_play", null));
    }
}
