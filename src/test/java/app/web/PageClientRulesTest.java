/*
 * Exercises PageClient, the WebViewClient of SimpleWebFragment, by calling its handleUrl and
 * callback methods directly with chosen URIs and recording what reaches the host activity.
 * handleUrl returns true when the client dealt with the URI itself (through a host callback, an
 * intent, a dialog or a new fragment) and false when the web view should load it. The same link
 * rules are checked from a native screen through UrlHandlerFragment.handleUrl, along with the
 * network-error display and basic-auth answers. setUp builds a fresh host and page for every test.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.HttpAuthHandler;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import app.callback.AddPointView;
import app.callback.WebHostCallback;
import app.content.AddPointResult;
import app.fragment.UrlHandlerFragment;
import app.util.AppConfig;
import app.util.DialogUtils;
import jp.co.jalmevel.emtgapp.FragmentHost;

/** The web page's URL rules (PageClient), each branch, on a SimpleWebFragment. */
@RunWith(RobolectricTestRunner.class)
public class PageClientRulesTest {

    /** Stands where MainActivity stands: records what the page asks of its host. */
    public static class Host extends FragmentHost implements WebHostCallback, AddPointView {
        /**
         * Holds the last sns_uid given to onWebFinished; null means the page never asked to close.
         */
        public String finished;
        /**
         * Holds the fragment and URL passed to showModalWeb when a login modal is requested.
         */
        public Fragment modalFragment;
        public String modalUrl;
        /**
         * Holds the last fragment passed to replaceFragment or addFragment; pushed tells which of
         * the two was called.
         */
        public Fragment opened;
        public boolean pushed;
        public Transition transition;

        @Override
        public void onWebFinished(String snsUid) {
            finished = snsUid;
        }

        @Override
        public void showModalWeb(Fragment fragment, String url) {
            modalFragment = fragment;
            modalUrl = url;
        }

        @Override
        public void replaceFragment(Fragment fragment, Transition transition) {
            opened = fragment;
            pushed = false;
            this.transition = transition;
        }

        @Override
        public void addFragment(Fragment fragment, Transition transition) {
            opened = fragment;
            pushed = true;
            this.transition = transition;
        }

        @Override
        public boolean shouldHandleUri(Uri uri) {
            // Claims only the app's own scheme, so URIs with that scheme are left to the host.
            return "dishfc".equals(uri.getScheme());
        }

        @Override
        public void onAddPointResult(AddPointResult result) {
        }

        @Override
        public void onStartupCompleted() {
        }
    }

    /** Records whether the page answered the basic-auth request. */
    static class AuthHandler extends HttpAuthHandler {
        /**
         * Stays null until the page answers; a proceed answer keeps only the user name.
         */
        String answer;

        @Override
        public void proceed(String username, String password) {
            answer = "proceed " + username;
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    /** A native screen's link handling, as the menu and the lists use it. */
    public static class LinkPage extends UrlHandlerFragment {
        @Override
        public void dispatchScheme(SchemeType type, String url, String method) {
        }
    }

    private Host host;
    private SimpleWebFragment page;
    private PageClient client;

    @Before
    public void setUp() {
        DialogUtils.instance.dialog = null; // a dialog left by an earlier test belongs to its window
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Builds a page on its own URL, with that page's host as the only white-listed one.
        page = SimpleWebFragment.newInstance("https://fc.artist.example/top",
                new ArrayList<>(Arrays.asList("fc.artist.example")), true, 1, null);
        host.getSupportFragmentManager().beginTransaction().add(host.frameId, page).commitNow();
        // The client read from the web view's shadow is the PageClient under test.
        client = (PageClient) shadowOf(page.webView).getWebViewClient();
    }

    private Intent nextStarted() {
        // Starts posted to the main looper show up only after idling. Returns null when nothing
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void pageLoadsItsUrlWithTheAppHeadersAndUserAgent() {
        assertEquals("https://fc.artist.example/top", shadowOf(page.webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page.webView).getLastAdditionalHttpHeaders();
        // Both app headers come from AppConfig. The user agent keeps the web view's own string
        // with the app suffix appended.
        assertEquals(AppConfig.getAid(), headers.get("X_SMARTPHONE_AID"));
        assertEquals(AppConfig.instance.uid, headers.get("X_SMARTPHONE_UID"));
        assertTrue(page.webView.getSettings().getUserAgentString().endsWith(AppConfig.getUserAgentSuffix()));
    }

    @Test
    public void closeAndLoginUrlsGoToTheHost() {
        // The close URL passes its sns_uid query value to onWebFinished.
        assertTrue(client.handleUrl(Uri.parse("http://artistappwebviewclose/?sns_uid=abc")));
        assertEquals("abc", host.finished);

        // The first login redirect opens the login modal over this page, the next one closes it.
        String login = "https://secure.portal.example/site/1/login/?url=https://fc.artist.example/top";
        host.finished = null;
        assertTrue(client.handleUrl(Uri.parse(login)));
        // The page itself is handed over as the modal's owner, and the login URL's url parameter
        // is carried into the helper URL.
        assertSame(page, host.modalFragment);
        assertEquals("myapp:///ticketsdk/ipass_login/site?url=https://fc.artist.example/top", host.modalUrl);
        assertNull(host.finished);
        assertTrue(client.handleUrl(Uri.parse(login)));
        // On the second redirect the page reports finished with an empty sns_uid instead of
        // opening another modal.
        assertEquals("", host.finished);

        // The bare login page is replaced by the member menu, in place.
        assertTrue(client.handleUrl(Uri.parse("https://secure.portal.example/site/1/login/")));
        // The replacement loads in this web view; the host is not involved.
        assertEquals("https://npf.portal.example/menu/site", shadowOf(page.webView).getLastLoadedUrl());

        assertTrue(client.handleUrl(Uri.parse("dishfc://menu")));
        // The URI is handled (true), yet nothing is started, because the host's shouldHandleUri
        // claims that scheme.
        assertNull(nextStarted());
    }

    @Test
    public void telAsksForThePermissionThenConfirmsTheCall() {
        assertTrue(client.handleUrl(Uri.parse("tel:0312345678")));
        // Without the permission, the number is kept in pendingPhone while CALL_PHONE is
        // requested.
        assertEquals("0312345678", page.pendingPhone);
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);

        // A grant under request code 1 shows a confirm dialog for the kept number.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = nextStarted();
        // The positive button places the call with ACTION_CALL on a tel: URI of the same number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0312345678", call.getDataString());

        // Refused: no call, and the number is not kept.
        client.handleUrl(Uri.parse("tel:0399999999"));
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial clears the kept number, and no confirm dialog is showing.
        assertNull(page.pendingPhone);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Once granted, a tel: link goes straight to the confirm.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(client.handleUrl(Uri.parse("tel:0311111111")));
        // With the permission already held, nothing is kept and nothing is requested.
        assertNull(page.pendingPhone);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherLinksLeaveForTheirAppOrStayByTheWhiteList() {
        assertTrue(client.handleUrl(Uri.parse("mailto:info@fanclub.example")));
        // A mailto: link leaves for a mail app through ACTION_SENDTO.
        assertEquals(Intent.ACTION_SENDTO, nextStarted().getAction());

        assertTrue(client.handleUrl(Uri.parse("https://fc.artist.example/guide.pdf")));
        // A PDF link, even on the white-listed host, starts an intent typed application/pdf
        // instead of loading in the page.
        assertEquals("application/pdf", nextStarted().getType());

        assertTrue(client.handleUrl(Uri.parse("https://outside.example/page")));
        // A host outside the white list opens in the browser with ACTION_VIEW on the same URL.
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://outside.example/page", browser.getDataString());

        // The normal-browse query parameter sends even a white-listed page to the browser.
        assertTrue(client.handleUrl(Uri.parse("https://fc.artist.example/news?_normalbrowse_=1")));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // A white-listed page loads in this web view, or in a new one when the page asks for it.
        assertFalse(client.handleUrl(Uri.parse("https://fc.artist.example/news")));
        // Returning false lets the web view load the page itself, so nothing is started.
        assertNull(nextStarted());
        // With openInNewView set, the same URL opens in a new SimpleWebFragment through
        // replaceFragment rather than addFragment.
        page.openInNewView = true;
        assertTrue(client.handleUrl(Uri.parse("https://fc.artist.example/news")));
        assertTrue(host.opened instanceof SimpleWebFragment);
        assertEquals("https://fc.artist.example/news", host.opened.getArguments().getString("load_url"));
        assertEquals(AddPointView.Transition.SLIDE_UP_FROM_BOTTOM, host.transition);
        assertFalse(host.pushed);
    }

    @Test
    public void nativeLinksOpenTheBrowserAnotherAppOrAWebPage() {
        LinkPage links = new LinkPage();
        // Added by tag alone; the fragment needs only the host activity to start intents and reach
        // the host callbacks.
        host.getSupportFragmentManager().beginTransaction().add(links, "links").commitNow();
        // Drains any start left over from setUp, so the checks below see only this test's intents.
        nextStarted();

        links.handleUrl("", null);
        links.handleUrl("#", null);
        links.handleUrl("dishfc://", null);
        // Empty, "#" and bare-scheme links are all ignored: nothing is started and no fragment is
        // opened.
        assertNull(nextStarted());
        assertNull(host.opened);

        links.handleUrl("https://outside.example/page", null);
        // A link to an outside host is started as-is for the browser.
        assertEquals("https://outside.example/page", nextStarted().getDataString());

        links.handleUrl("market://details?id=x", null);
        // A market: link is likewise started unchanged for another app.
        assertEquals("market://details?id=x", nextStarted().getDataString());

        // A scheme-prefixed link replaces the screen with its page; a plain one is pushed over it.
        links.handleUrl("dishfc://https://fc.artist.example/news", null);
        // The app scheme prefix is stripped, and the rest replaces the current screen through
        // replaceFragment.
        assertEquals("https://fc.artist.example/news", host.opened.getArguments().getString("load_url"));
        assertFalse(host.pushed);
        links.handleUrl("https://fc.artist.example/live", "LIVE");
        assertEquals("https://fc.artist.example/live", host.opened.getArguments().getString("load_url"));
        // The second argument of handleUrl becomes the new page's load_title.
        assertEquals("LIVE", host.opened.getArguments().getString("load_title"));
        assertTrue(host.pushed);
        assertEquals(AddPointView.Transition.SLIDE_UP_FROM_BOTTOM, host.transition);
        // Neither of the page-opening links started an activity.
        assertNull(nextStarted());
    }

    @Test
    public void failedLoadShowsTheErrorAndBasicAuthIsAnswered() {
        String url = "https://fc.artist.example/top";
        // Error code -2 arrives between start and finish, as when the device is offline.
        client.onPageStarted(page.webView, url, null);
        client.onReceivedError(page.webView, -2, "offline", url);
        client.onPageFinished(page.webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the posted work has run, the error is remembered on the page, the loading view
        // stays visible and an error dialog is showing.
        assertTrue(page.hasNetworkError);
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The dialog's positive button dismisses it.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isShowing());

        client.onPageStarted(page.webView, url, null);
        client.onPageFinished(page.webView, url);
        // A clean start and finish clears the flag and hides the loading view, so the flag
        // reflects only the latest load.
        assertFalse(page.hasNetworkError);
        assertEquals(View.GONE, page.loadingView.getVisibility());

        AuthHandler ours = new AuthHandler();
        // For this host the handler receives proceed with BASIC_AUTH_USER as the user name; for
        // any other host it is cancelled.
        client.onReceivedHttpAuthRequest(page.webView, ours, "npf.fanclub.example", "realm");
        assertEquals("proceed BASIC_AUTH_USER", ours.answer);
        AuthHandler other = new AuthHandler();
        client.onReceivedHttpAuthRequest(page.webView, other, "outside.example", "realm");
        assertEquals("cancel", other.answer);
    }
}
