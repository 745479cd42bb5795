/*
 * Inflates the real activity_main layout into a plain AppCompatActivity and taps the bottom bar's
 * items, checking how the MENU and FC slots swap their titles and what the tab listener is told.
 * Every listener call is recorded in told as the tab name, with "=" appended when changed is
 * false. Because of that suffix, the expected lists also prove that each report counted as a
 * change.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import static org.junit.Assert.assertEquals;


import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityMainBinding;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar.Tab;

@RunWith(RobolectricTestRunner.class)
public class CustomBottomNavigationViewBarTest {
    private CustomBottomNavigationViewBar bar;
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityMainBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        // Idling the main looper runs work posted during inflation before the bar is used.
        ShadowLooper.idleMainLooper();
        bar = binding.bottomNavigationBar;
        bar.setOnTabSelectedListener((tab, changed) -> told.add(tab + (changed ? "" : "=")));
    }

    private void tap(Tab tab) {
        // The item is found by the tab's menu index, the same index title() reads.
        bar.getNavigationItemView(bar.indexOfTab(tab)).performClick();
        // The idle after the click lets anything the click posted settle before titles or told are
        // checked.
        ShadowLooper.idleMainLooper();
    }

    private String title(Tab tab) {
        return bar.getMenu().getItem(bar.indexOfTab(tab)).getTitle().toString();
    }

    @Test
    public void menuSlotTogglesBetweenMenuCloseAndHome() {
        assertEquals(4, bar.getNavigationItemIdListSize());
        assertEquals("MENU", title(Tab.MENU));
        tap(Tab.MENU);
        assertEquals("CLOSE", title(Tab.MENU));
        tap(Tab.MENU);
        assertEquals("MENU", title(Tab.MENU));
        tap(Tab.TICKET);
        // Selecting TICKET turns the MENU slot into HOME; the later tap on it from MY_PAGE reports
        // HOME and puts MENU back.
        assertEquals("HOME", title(Tab.MENU));
        tap(Tab.MY_PAGE);
        tap(Tab.MENU);
        assertEquals("MENU", title(Tab.MENU));
        // HOME is reported for the close tap, TICKET and MY_PAGE always count as changed
        assertEquals(List.of("MENU", "HOME", "TICKET", "MY_PAGE", "HOME"), told);
    }

    @Test
    public void memberSlotTogglesBetweenFcAndClose() {
        tap(Tab.FC);
        assertEquals("CLOSE", title(Tab.FC));
        tap(Tab.FC);
        assertEquals("FC", title(Tab.FC));
        // A MENU tap while the FC slot shows CLOSE reports MENU, not HOME, and also resets the FC
        // slot's title.
        tap(Tab.FC);
        tap(Tab.MENU);
        assertEquals("FC", title(Tab.FC));
        assertEquals(List.of("FC", "HOME", "FC", "MENU"), told);
    }

    @Test
    public void setCurrentItemSelectsWithoutTellingTheListener() {
        // Selecting from code updates the checked item and the MENU slot's HOME title, yet told
        // stays empty.
        bar.setCurrentItem(Tab.TICKET);
        assertEquals(Tab.TICKET, bar.getCurrentItem());
        assertEquals("HOME", title(Tab.MENU));
        assertEquals(true, bar.getMenu().findItem(R.id.bottom_navigation_bar_item_ticket).isChecked());
        assertEquals(0, told.size());
    }
}
