/*
 * Drives MyFcmListenerService with hand-built RemoteMessages and checks the notification it posts
 * through Robolectric's NotificationManager shadow. It then replays that notification's saved tap
 * intent into the receiving activity to see what that activity forwards to MainActivity. The
 * "notification_id" counter in the "push_info" preferences is the state the service and the tests
 * share: a test may seed it before the service is set up, then reads it back to learn which id the
 * notification was posted under. Messages carrying "url" are routed through PushActivity, and
 * messages carrying "scheme" through CustomSchemeActivity.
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

import com.dish_web.fc.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.activities.PushActivity;

/** A push becomes a notification under the next id; its tap hands the URL or scheme on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest {

    /**
     * Arguments alternate key, value, key, value; an odd count makes the last key read one past
     * the array end and throw. Every value goes into the bundle as a string.
     */
    static RemoteMessage message(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    /**
     * Returns -1 when nothing has been stored yet, so an unseeded counter is distinguishable from
     * a real id.
     */
    static int storedId(Context context) {
        return context.getSharedPreferences("push_info", Context.MODE_PRIVATE).getInt("notification_id", -1);
    }

    @Test
    public void pushWithUrlPostsNotificationOpeningItThroughPushActivity() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("push_info", Context.MODE_PRIVATE).edit().putInt("notification_id", 4).commit();
        MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);

        service.onMessageReceived(message("message", "hello", "url", "https://fc.artist.example/notice"));

        // Two ids are drawn per push; the second is the posted one.
        assertEquals(6, storedId(app));
        // From the seeded 4 the two draws are 5 and 6, so the notification is looked up under 6.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6);
        assertNotNull(n);
        assertEquals("hello", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The message has no "title" key, so the title falls back to the app name.
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The saved intent is what the PendingIntent would fire on a tap; reading it through the
        // shadow avoids sending the PendingIntent.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://fc.artist.example/notice", tap.getStringExtra("INTENT_EXTRA_NOTIFICATION_URL"));

        // Creating PushActivity with the tap intent runs its forwarding during create, and
        // getNextStartedActivity returns the intent it started.
        PushActivity push = Robolectric.buildActivity(PushActivity.class, tap).create().get();
        Intent main = shadowOf(push).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://fc.artist.example/notice", main.getStringExtra("aimyong_niotif_url"));
    }

    @Test
    public void schemePushGoesThroughCustomSchemeActivityAndIdsWrapToZero() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeding Integer.MAX_VALUE pushes the counter past its top: the first draw wraps to 0 and
        // the second gives 1, which is both stored and used as the notification id.
        app.getSharedPreferences("push_info", Context.MODE_PRIVATE).edit().putInt("notification_id", Integer.MAX_VALUE).commit();
        MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);

        service.onMessageReceived(message("message", "live", "scheme", "dishfc://home?tab=NEWS"));

        assertEquals(1, storedId(app));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CustomSchemeActivity.class.getName(), tap.getComponent().getClassName());

        CustomSchemeActivity activity = Robolectric.buildActivity(CustomSchemeActivity.class, tap).create().get();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The scheme string reaches MainActivity unchanged, query included.
        assertEquals("dishfc://home?tab=NEWS", main.getStringExtra("aimyong_custom_scheme"));
    }

    @Test
    public void eachNotificationOpensItsOwnUrlUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is seeded here, so the ids come from the counter's starting state: the first
        // push is posted under 2 and the second under 4, two draws apart.
        MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);

        service.onMessageReceived(message("title", "Live", "message", "one", "url", "https://fc.artist.example/1"));
        service.onMessageReceived(message("message", "two", "url", "https://fc.artist.example/2"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification first = shadowOf(manager).getNotification(2);
        // Only the first message has a "title", so its notification shows that title instead of
        // the app name.
        assertEquals("Live", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Distinct ids keep the second push from replacing the first, and each content intent
        // keeps its own URL rather than sharing one.
        assertEquals("https://fc.artist.example/1", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("INTENT_EXTRA_NOTIFICATION_URL"));
        assertEquals("https://fc.artist.example/2", shadowOf(shadowOf(manager).getNotification(4).contentIntent).getSavedIntent().getStringExtra("INTENT_EXTRA_NOTIFICATION_URL"));
    }
}
