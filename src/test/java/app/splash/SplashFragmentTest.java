/*
 * Tests the end of the splash. VersionInfo compares the running version with the minimum and
 * latest versions in a version answer. When the splash movie ends, SplashFragment either reports
 * startup complete to the host, shows a forced-update dialog, or offers the new version. Host
 * counts onStartupCompleted calls, so each test can tell whether the splash went on, and how many
 * times.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import app.callback.AddPointView;
import app.content.AddPointResult;
import app.version.VersionInfo;
import jp.co.jalmevel.emtgapp.api.entities.EmtgVersionResponse;
import jp.co.jalmevel.emtgapp.FragmentHost;

/** The splash's end: the version answer picks the forced dialog, the offer dialog or going on. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    /**
     * Only onStartupCompleted is recorded; the count must stay at 0 when the forced dialog sends
     * the user away.
     */
    public static class Host extends FragmentHost implements AddPointView {
        public int startupCompleted;

        @Override public void replaceFragment(Fragment fragment, Transition transition) { }
        @Override public void addFragment(Fragment fragment, Transition transition) { }
        @Override public boolean shouldHandleUri(Uri uri) { return false; }
        @Override public void onAddPointResult(AddPointResult result) { }
        @Override public void onStartupCompleted() { startupCompleted++; }
    }

    static VersionInfo version(String current, String json) throws IOException {
        // Parses the JSON with a plain Moshi instance, so the keys in the test strings must match
        // the response class's field names.
        EmtgVersionResponse response = new Moshi.Builder().build().adapter(EmtgVersionResponse.class).fromJson(json);
        return new VersionInfo(current, response);
    }

    /** Shows the splash with the version answer already in, and lets its movie play to the end. */
    static SplashFragment splash(Host host, VersionInfo versionInfo) throws InterruptedException {
        SplashFragment fragment = new SplashFragment();
        fragment.versionInfo = versionInfo;
        host.getSupportFragmentManager().beginTransaction().add(host.frameId, fragment).commitNow();
        // Plays the real movie. Each pass advances the paused main looper by 10 ms and sleeps 5 ms
        // of real time so the player's own threads move on. The loop stops at the ended state or
        // after 2000 passes, which is at least 10 seconds of real sleep.
        for (int i = 0; i < 2000 && fragment.player.player.getPlaybackState() != Player.STATE_ENDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Runs whatever the end of playback posted, such as a dialog or the startup report.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    static void end(SplashFragment fragment) {
        // Calls the player's listener directly with the ended state. This replays the splash's end
        // with a different versionInfo without playing the movie again.
        fragment.player.new PlayerEventListener().onPlaybackStateChanged(Player.STATE_ENDED);
    }

    @Test
    public void versionsCompareByNumberedParts() throws IOException {
        // 1.1.3 is below the minimum of 1.2, so the update is forced.
        VersionInfo forced = version("1.1.3", "{\"minVersion\":\"1.2\",\"latestVersion\":\"1.2\"}");
        assertTrue(forced.forceUpdate);
        // Compared part by part as numbers, 1.1.10 is newer than 1.1.3 because 10 > 3; compared as
        // text it would sort first. 1.1.3 is also above the minimum of 1.0.9, so an update is
        // offered but not forced.
        VersionInfo offered = version("1.1.3", "{\"minVersion\":\"1.0.9\",\"latestVersion\":\"1.1.10\"}");
        assertFalse(offered.forceUpdate);
        assertTrue(offered.hasNewVersion);
        // The running version equals both the minimum and the latest, so nothing is forced or
        // offered.
        VersionInfo latest = version("1.1.3", "{\"minVersion\":\"1.1.3\",\"latestVersion\":\"1.1.3\"}");
        assertFalse(latest.forceUpdate || latest.hasNewVersion);
    }

    @Test
    public void endWithoutAnswerOrWhenLatestProceeds() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // With no version answer there is no dialog: the splash goes on and its container is
        // shown.
        SplashFragment fragment = splash(host, null);
        assertEquals(1, host.startupCompleted);
        assertEquals(View.VISIBLE, fragment.binding.container.getVisibility());

        // A second end, with the app already on the latest version, goes on again, so the count
        // reaches 2.
        fragment.versionInfo = version("1.1.3", "{\"minVersion\":\"1.0\",\"latestVersion\":\"1.1.3\"}");
        end(fragment);
        assertEquals(2, host.startupCompleted);
    }

    @Test
    public void forcedUpdateOpensStoreAndClosesTheApp() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // 1.1.3 is below the minimum of 2.0, so the dialog shown at the end is the forced one.
        splash(host, version("1.1.3", "{\"minVersion\":\"2.0\",\"latestVersion\":\"2.0\"}"));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, host.startupCompleted);
        // The positive button starts a store intent for this very package and finishes the
        // activity, and startup is never reported.
        assertEquals("market://details?id=" + host.getPackageName(), shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(host.isFinishing());
    }

    @Test
    public void declinedNewVersionProceeds() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        splash(host, version("1.1.3", "{\"minVersion\":\"1.0\",\"latestVersion\":\"1.2\"}"));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // 1.2 is offered but not required. The negative button declines it, and the splash goes on
        // with the activity still running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.startupCompleted);
        assertFalse(host.isFinishing());
    }
}
