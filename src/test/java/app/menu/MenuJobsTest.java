/*
 * Starts the whole app against a mock server that serves the sample content, then drives the menu
 * tab as a user would. It taps rows by their visible text, reads the URL of the overlay fragment
 * and presses back. Each test opens the menu through openMenu and, when it needs the server's
 * menu, waits with await. await idles the main looper and sleeps in short steps until a condition
 * holds. The shared config's menu is cleared before each test. One test swaps the server's
 * dispatcher so the first menu request fails.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.callback.AddPointView.Page;
import app.fragment.BaseItem;
import app.fragment.LoopFragment;
import app.util.AppConfig;
import app.web.SimpleWebFragment;
import contentserver.ContentServer;
import jp.co.jalmevel.emtgapp.AppStart;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.fcm.MyFcmListenerService;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar.Tab;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The menu tab from the app's start, on the sample content: its lists, header, QR reader, settings and info rows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MenuJobsTest {

    private MockWebServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MenuListFragment menu;

    @Before
    public void serve() throws Exception {
        server = AppStart.serve();
        AppStart.state(false, false);
        AppConfig.instance.menuResult = null; // an earlier test's menu stays in the shared config
    }

    /** Starts the app and opens the menu tab. */
    private void openMenu() {
        // The controller is kept so a test can pause and resume the activity later.
        controller = AppStart.launch(new Intent());
        activity = controller.get();
        AppStart.endSplash(activity);
        activity.clickTabAndShow(Tab.MENU);
        AppStart.idle();
        // Read only after idling, so the menu tab's fragment has been attached to its container.
        menu = (MenuListFragment) activity.menuContainer.child;
    }

    private void openLoadedMenu() throws InterruptedException {
        openMenu();
        // Waits until the main list holds more than four entries, the count these tests take as a
        // loaded menu.
        await(() -> menu.mainEntries.size() > 4);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms between checks, so the wait
     * lasts at most about five seconds. The sleep gives the server's replies time to arrive off
     * the main thread. It idles once more and then asserts, so a condition that is never met fails
     * the test instead of returning quietly.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            AppStart.idle();
            Thread.sleep(25);
        }
        AppStart.idle();
        assertTrue(done.getAsBoolean());
    }

    /** Taps the visible text as a finger would: the nearest view that listens for clicks. */
    public static void tap(View root, String text) {
        // The text must be visible on screen; the walk goes up through parents until one has a
        // click listener, as a touch on a label reaches the clickable row around it.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idles so work posted by the click, such as fragment transactions, runs before the caller
        // asserts.
        AppStart.idle();
    }

    public static View find(View view, String text) {
        // A hidden view hides its whole subtree, so no match inside it is ever returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must be equal, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> names(List<BaseItem> items) {
        List<String> out = new ArrayList<>();
        // Entries with no item are skipped, so only named rows are listed.
        for (BaseItem i : items) if (((MenuGridItem) i).item != null) out.add(((MenuGridItem) i).item.name);
        return out;
    }

    private String overlayUrl() {
        Fragment top = activity.currentOverlayFragment();
        // Gives null when the top overlay is not a web page, so a test can tell "nothing opened"
        // apart from a wrong URL.
        return top instanceof SimpleWebFragment ? top.getArguments().getString("load_url") : null;
    }

    private void back() {
        activity.onBackPressed();
        AppStart.idle();
    }

    @Test
    public void menuFromTheServerOpensItsTabsAndPages() throws Exception {
        openLoadedMenu();
        // Featured and regular lists keep the order the server sent.
        assertEquals(Arrays.asList("NEWS", "LIVE EVENT", "PHOTO", "MOVIE"), names(menu.featuredItems));
        assertEquals(Arrays.asList("HOME", "MEDIA", "SPECIAL", "REPORT", "FC NEWS", "VIP ROOM", "GOODS", "FAN MAIL"),
                names(menu.regularItems));
        View screen = menu.getView();
        // Both a featured label and a fixed info row must be rendered and visible.
        assertTrue(find(screen, "Movie") != null && find(screen, "Privacy Policy") != null);

        // The link sent without title or page shows its name and opens nothing; a members-only
        // row is looked up among the members' items, which this menu has none of.
        tap(screen, "FAN MAIL");
        tap(screen, "VIP ROOM");
        assertNull(activity.currentOverlayFragment());
        assertEquals(Page.MENU, activity.currentTab);

        tap(screen, "GOODS");
        // A plain link row opens its URL in a web overlay, and back closes it again.
        assertEquals("https://fc.artist.example/goods/", overlayUrl());
        back();
        assertNull(activity.currentOverlayFragment());

        tap(screen, "MEDIA");
        // A row naming a home tab switches to HOME and selects that tab in the pager.
        assertEquals(Page.HOME, activity.currentTab);
        LoopFragment loop = activity.getLoopFragment();
        assertEquals("MEDIA", loop.tabs.get(loop.binding.viewPager.getCurrentItem()).title);

        // A featured tile of a home tab opens HOME on that tab.
        activity.clickTabAndShow(Tab.MENU);
        AppStart.idle();
        // tap matches exact text, so this hits the featured label Photo and not a row named PHOTO.
        tap(screen, "Photo");
        assertEquals(Page.HOME, activity.currentTab);
        assertEquals("PHOTO", loop.tabs.get(loop.binding.viewPager.getCurrentItem()).title);
    }

    @Test
    public void logoGoesHomeAndAPushSetsTheNoticeBadgeThatItsRowClears() throws Exception {
        openLoadedMenu();
        View badge = menu.headerBinding.iconView;
        // The header icon's selected state is what shows the badge.
        assertFalse(badge.isSelected());
        Bundle data = new Bundle();
        data.putString("message", "new notice");
        // A push carrying a message, delivered through the messaging service, must select the
        // badge once the looper idles.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(data));
        AppStart.idle();
        assertTrue(badge.isSelected());

        // Clicking the header opens the notice page, clears the badge and stores false for the
        // incoming flag. Because the read defaults to true, the flag must have been written, not
        // merely left absent.
        menu.headerBinding.getRoot().performClick();
        AppStart.idle();
        assertFalse(badge.isSelected());
        assertFalse(activity.getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE)
                .getBoolean("push_notification_incoming", true));
        assertEquals("https://fc.artist.example/notice", overlayUrl());
        back();

        // The SNS pages are not the app's: they leave for the browser; the streaming page stays.
        menu.binding.snsLogoTwitter.performClick();
        // An outside page starts another activity with the URL as its data instead of opening an
        // overlay.
        assertEquals("https://twitter.com/artist_info", shadowOf(activity).getNextStartedActivity().getDataString());
        menu.binding.snsLogoStreaming.performClick();
        AppStart.idle();
        assertEquals("https://fc.artist.example/feat/streaming", overlayUrl());
        back();

        // The logo is looked up by id inside the header view.
        menu.binding.headerView.findViewById(com.dish_web.fc.R.id.logo).performClick();
        AppStart.idle();
        assertEquals(Page.HOME, activity.currentTab);
    }

    @Test
    public void qrReaderAsksForTheCameraTogglesTheTorchAndOpensWhatItReads() throws Exception {
        openLoadedMenu();
        View screen = menu.getView();
        tap(screen, "QR Code Reader");
        // Without the camera permission, the first tap only requests it and opens no reader.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(activity.currentOverlayFragment());

        // Granting the permission through the shadow application lets the next tap open the reader
        // at once.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(screen, "QR Code Reader");
        ScannerFragment scanner = (ScannerFragment) activity.currentOverlayFragment();
        // Each click on the content frame toggles the torch and the frame's selected state
        // together.
        scanner.binding.contentFrame.performClick();
        assertTrue(scanner.torchOn && scanner.binding.contentFrame.isSelected());
        scanner.binding.contentFrame.performClick();
        assertFalse(scanner.torchOn || scanner.binding.contentFrame.isSelected());
        // A click on the root layout closes the reader.
        scanner.binding.rootLayout.performClick();
        AppStart.idle();
        assertNull(activity.currentOverlayFragment());

        // The app's page opens in place of the reader; a page outside the app's white list leaves for the browser.
        tap(screen, "QR Code Reader");
        read((ScannerFragment) activity.currentOverlayFragment(), "https://fc.artist.example/feat/event");
        assertEquals("https://fc.artist.example/feat/event", overlayUrl());
        back();
        tap(screen, "QR Code Reader");
        read((ScannerFragment) activity.currentOverlayFragment(), "https://outside.example/qr");
        assertEquals("https://outside.example/qr", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Delivers a scan result as the camera would, by calling the BarcodeView's private callback
     * field through reflection; the field name must match the library's. The result carries only
     * the text and the QR format, with no raw bytes or points.
     */
    static void read(ScannerFragment scanner, String text) throws Exception {
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((BarcodeCallback) field.get(scanner.binding.scannerView.getBarcodeView())).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        AppStart.idle();
    }

    @Test
    public void settingsRowShowsThePreferenceScreen() throws Exception {
        openLoadedMenu();
        tap(menu.getView(), "Settings");
        SettingsFragment settings = (SettingsFragment) activity.currentOverlayFragment();
        Preference autoPlay = settings.findPreference("movie_auto_play");
        // The preference must be visible and its title rendered in the settings view, not merely
        // present in the preference tree.
        assertTrue(autoPlay.isVisible());
        assertTrue(find(settings.getView(), autoPlay.getTitle().toString()) != null);
    }

    @Test
    public void infoRowsOpenTheirPages() throws Exception {
        openLoadedMenu();
        View screen = menu.getView();
        // Pairs each info row's label with the page it must open; back is pressed after each row
        // so the next tap finds the menu again.
        String[][] rows = {
                {"Privacy Policy", "https://fc.artist.example/feat/privacy"},
                {"Help", "https://fc.artist.example/faq/"},
                {"Terms of Membership", "https://fc.artist.example/feat/terms"},
                {"Specified Commercial Transactions", "https://fc.artist.example/feat/deals"}};
        for (String[] row : rows) {
            tap(screen, row[0]);
            assertEquals(row[1], overlayUrl());
            back();
        }
    }

    @Test
    public void menuThatFailedToLoadIsFetchedAgainOnTheNextResume() throws Exception {
        // Serves the sample content but answers 503 to menu requests until up is set; after that
        // every request is served normally.
        final ContentServer content = ContentServer.fromFile("stubs/contentserver/content.json");
        final AtomicBoolean up = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return up.get() || !request.getPath().startsWith("/api/menu")
                        ? content.dispatch(request) : new MockResponse().setResponseCode(503);
            }
        });
        // openMenu is used here rather than openLoadedMenu, since the menu never loads on the
        // first try.
        openMenu();
        // The failed fetch raises the reload flag and leaves the list without named entries.
        await(() -> AppConfig.instance.reloadRequired);
        assertTrue(names(menu.mainEntries).isEmpty());

        up.set(true);
        // Pausing and resuming is what triggers the fetch again; the flag must be cleared once
        // that fetch succeeds.
        controller.pause().resume();
        await(() -> menu.mainAdapter.getItemCount() > 4);
        assertFalse(AppConfig.instance.reloadRequired);
        assertTrue(find(menu.getView(), "GOODS") != null);
    }
}
