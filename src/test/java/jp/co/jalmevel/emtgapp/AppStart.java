/*
 * Helpers that the job tests call in order: serve() before the application exists, then state(),
 * then launch() and endSplash(), with idle() between steps to run the main looper's queued work.
 * The picture server is kept in a static field and made only once, so later serve() calls in the
 * same JVM reuse it and start only a new content server. Robolectric's main looper is driven by
 * hand here: nothing queued on it runs until idle() or idleFor() is called.
 */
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

    /** The colour of every picture that {@link #serve()}'s picture server sends. */
    public static final int PICTURE = 0xFF2E7D32;
    /**
     * Created on the first serve() and shared by every later call; each request to it, whatever
     * the path, gets the same PNG.
     */
    static MockWebServer pictures;

    /**
     * Serves the sample content, its pictures from a second server on this machine: each picture
     * address on the content's host moves to that server, as do album 1's picture paths; other
     * albums keep theirs, which the app resolves against the thumbnail's scheme and host.
     */
    public static MockWebServer serve() throws IOException {
        if (pictures == null) {
            // A 64 by 48 picture filled with PICTURE is encoded once as PNG; a fresh Buffer is
            // made for each response, because a Buffer is drained when it is sent.
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics graphics = image.getGraphics();
            graphics.setColor(new java.awt.Color(PICTURE));
            graphics.fillRect(0, 0, 64, 48);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            pictures = new MockWebServer();
            pictures.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override
                public okhttp3.mockwebserver.MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                    return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new okio.Buffer().write(png.toByteArray()));
                }
            });
            pictures.start();
        }
        // The base ends in /img/, so the content's image prefix maps onto this server's /img/, and
        // album 1's relative photo paths become absolute ones on it.
        String host = pictures.url("/img/").toString();
        // The path is read relative to the working directory, so the tests must run from the
        // directory that holds stubs/.
        String json = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/contentserver/content.json")),
                java.nio.charset.StandardCharsets.UTF_8);
        MockWebServer server = new ContentServer(json.replace("https://fc.artist.example/img/", host)
                .replace("\"/img/photo/1-", "\"" + host + "photo/1-")).start(0);
        // This must be set before the application builds its API client, which the lazy
        // application delays until after this call.
        AppConfig.instance.apiBaseUrl = server.url("/").toString();
        return server;
    }

    /** Stores the app state flags that decide the walkthrough and the coach overlay. */
    public static void state(boolean firstLaunch, boolean coachViewShown) {
        // commit() writes synchronously, so the flags are in place before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE).edit()
                .putBoolean("first_launch", firstLaunch).putBoolean("coach_view_shown", coachViewShown).commit();
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        // setup() runs create, start, resume and visible; idle() then runs what those steps posted
        // to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Lets the splash movie play to its end on the player's own threads while the main looper and
     * its clock run, until the splash has gone or its player has ended (a version dialog waits).
     */
    public static void endSplash(MainActivity activity) {
        // The 20-second limit is wall-clock time because the player runs on its own threads. Each
        // round moves the looper clock 10 ms and sleeps 5 ms, so both sides make progress.
        long deadline = System.currentTimeMillis() + 20000;
        while (activity.splashFragment != null && !ended(activity.splashFragment.player)) {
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
        // Runs whatever the splash's end posted, such as showing HOME or the version dialog.
        idle();
    }

    private static boolean ended(PlayerManager manager) {
        // Returns false while the splash has no player yet, so the loop keeps waiting instead of
        // failing.
        return manager != null && manager.player != null && manager.player.getPlaybackState() == Player.STATE_ENDED;
    }

    public static void idle() {
        // Runs only tasks that are already due and does not move the looper clock; tests use
        // idleFor for that.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
