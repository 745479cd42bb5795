package jp.co.jalmevel.emtgapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

import app.player.PlayerManager;
import app.util.AppConfig;
import contentserver.ContentServer;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's start for the job tests, as the launcher does it: the content stand-in serves the
 * sample content on this machine, the API base URL setting points at it, and MainActivity runs
 * through its lifecycle. A test class that uses it is annotated
 * {@code @LazyApplication(LazyApplication.LazyLoad.ON)}, so that EMTGApplication builds its API
 * client after {@link #serve()} has set the URL.
 */
public final class AppStart {

    private AppStart() {
    }

    public static MockWebServer serve() throws IOException {
        MockWebServer server = ContentServer.fromFile("stubs/contentserver/content.json").start(0);
        AppConfig.instance.apiBaseUrl = server.url("/").toString();
        return server;
    }

    /** Stores the app state flags that decide the walkthrough and the coach overlay. */
    public static void state(boolean firstLaunch, boolean coachViewShown) {
        RuntimeEnvironment.getApplication().getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE).edit()
                .putBoolean("first_launch", firstLaunch).putBoolean("coach_view_shown", coachViewShown).commit();
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Lets the splash movie play to its end on the player's own threads while the main looper and
     * its clock run, until the splash has gone or its player has ended (a version dialog waits).
     */
    public static void endSplash(MainActivity activity) {
        long deadline = System.currentTimeMillis() + 20000;
        while (activity.infoFragment != null && !ended(activity.infoFragment.player)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the splash movie did not end");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    private static boolean ended(PlayerManager manager) {
        return manager != null && manager.player != null && manager.player.getPlaybackState() == Player.STATE_ENDED;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
