/*
 * Runs a push and a notification broadcast all the way to the page MainActivity ends up showing.
 * Before each test, AppStart.serve() provides a fresh MockWebServer and AppStart.state sets up the
 * app. pageShownFor launches MainActivity, ends its splash and reads the "load_url" argument of
 * the fragment on top. A push travels service, notification, PushActivity, MainActivity, while the
 * broadcast goes from NotificationReceiver straight to MainActivity.
 */
package jp.co.jalmevel.emtgapp.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import app.web.SimpleWebFragment;
import jp.co.jalmevel.emtgapp.AppStart;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.PushActivity;
import jp.co.jalmevel.emtgapp.fcm.receiver.NotificationReceiver;
import okhttp3.mockwebserver.MockWebServer;

/** A push and the notification broadcast, each up to the screen MainActivity shows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushJobsTest {

    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = AppStart.serve();
        AppStart.state(false, false);
    }

    @After
    public void stop() throws Exception {
        // Shutting down after every test means no server outlives its test, and the next test's
        // serve() starts a new one.
        server.shutdown();
    }

    /** MainActivity started with the intent: once its start is done, the page it was given is on top. */
    static String pageShownFor(Intent intent) {
        MainActivity activity = AppStart.launch(intent).get();
        // The splash has to end before the overlay fragment is read, and the cast fails if
        // anything other than a SimpleWebFragment is on top.
        AppStart.endSplash(activity);
        return ((SimpleWebFragment) activity.currentOverlayFragment()).getArguments().getString("load_url");
    }

    @Test
    public void tappedPushOpensItsPageInMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle data = new Bundle();
        data.putString("message", "new goods");
        data.putString("url", "https://fc.artist.example/goods/");
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is named by the app_name string, and the notification must name the same
        // channel id.
        assertNotNull(manager.getNotificationChannel(app.getString(com.dish_web.fc.R.string.app_name)));
        // Only one notification is posted in this test, so index 0 is the push's.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(com.dish_web.fc.R.string.app_name), notification.getChannelId());

        PushActivity push = Robolectric.buildActivity(PushActivity.class, shadowOf(notification.contentIntent).getSavedIntent())
                .create().get();
        assertEquals("https://fc.artist.example/goods/", pageShownFor(shadowOf(push).getNextStartedActivity()));
    }

    @Test
    public void notificationBroadcastOpensItsUrl() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the application as its context and an intent
        // carrying only "niotif_url"; the MainActivity it starts is recorded on the application's
        // shadow.
        new NotificationReceiver().onReceive(app,
                new Intent().putExtra("niotif_url", "https://fc.artist.example/notice"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://fc.artist.example/notice", pageShownFor(started));
    }
}
