package app.menu;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.media.a_2;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.FragmentHost;

/** The auto-play setting is stored under the mode values MainActivity's one-time migration reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void autoPlayChoiceIsStoredAndMigratedOnceFromAlwaysToWifiOnly() {
        Context context = RuntimeEnvironment.getApplication();
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(host.frameId, fragment).commitNow();
        ListPreference autoPlay = fragment.findPreference("movie_auto_play");
        assertEquals(a_2.c(context, 2), autoPlay.getValue());

        autoPlay.setValue(a_2.c(context, 1));
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(1, a_2.b(context, settings.getString("movie_auto_play", null)));

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a_2.c(context, 2), settings.getString("movie_auto_play", null));

        settings.edit().putString("movie_auto_play", a_2.c(context, 1)).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a_2.c(context, 1), settings.getString("movie_auto_play", null));
    }
}
