package jp.co.jalmevel.emtgapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.AddPointView;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar.Tab;

/** The bottom bar's taps reach their pages through the bar listener; the menu slot toggles MENU and HOME. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabTest {

    static MainActivity started() {
        RuntimeEnvironment.getApplication().getSharedPreferences("emtg_app_state", Context.MODE_PRIVATE).edit()
                .putBoolean("first_launch", false).putBoolean("coach_view_shown", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onStartupCompleted();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tabsShowTheirContainersAndTheMenuSlotToggles() {
        MainActivity activity = started();
        assertEquals(AddPointView.Page.HOME, activity.currentTab);
        assertTrue(activity.loopContainer.isVisible());

        activity.clickTabAndShow(Tab.TICKET);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddPointView.Page.TICKET, activity.currentTab);
        assertTrue(activity.myTicketContainer.isVisible());
        assertFalse(activity.loopContainer.isVisible());

        // On TICKET the menu slot shows HOME.
        activity.clickTabAndShow(Tab.MENU);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddPointView.Page.HOME, activity.currentTab);
        assertFalse(activity.myTicketContainer.isVisible());

        activity.clickTabAndShow(Tab.MENU);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddPointView.Page.MENU, activity.currentTab);
        assertTrue(activity.menuContainer.isVisible());

        // The menu slot now shows CLOSE: a second tap goes HOME.
        activity.clickTabAndShow(Tab.MENU);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddPointView.Page.HOME, activity.currentTab);
        assertTrue(activity.loopContainer.isVisible());
        assertFalse(activity.menuContainer.isVisible());
    }
}
