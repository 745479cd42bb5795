/*
 * What the hosting activity offers its fragments for navigation, custom URIs and point results.
 */
package app.callback;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.content.AddPointResult;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/**
 * The activity's screen: its tab pages, the overlay transitions pages push and replace with, the
 * app's custom schemes and the add-point result.
 */
public interface AddPointView {

    enum Page {
        /**
         * INVALID has id 0 and falls back to the home tab.
         */
        INVALID(0, CustomBottomNavigationViewBar.Tab.HOME),
        HOME(1, CustomBottomNavigationViewBar.Tab.HOME),
        TICKET(2, CustomBottomNavigationViewBar.Tab.TICKET),
        MENU(3, CustomBottomNavigationViewBar.Tab.MENU),
        MY_PAGE(4, CustomBottomNavigationViewBar.Tab.MY_PAGE),
        FC(5, CustomBottomNavigationViewBar.Tab.FC);

        /**
         * Page ids run from 0 to 5 in declaration order. index names the bottom bar tab that each
         * page belongs to.
         */
        public final int id;
        public final CustomBottomNavigationViewBar.Tab index;

        Page(int id, CustomBottomNavigationViewBar.Tab index) {
            this.id = id;
            this.index = index;
        }
    }

    enum Transition {
        NONE,
        SLIDE_LEFT,
        SLIDE_RIGHT,
        SLIDE_UP_FROM_BOTTOM,
        FADE
    }

    void replaceFragment(Fragment fragment, Transition transition);

    void addFragment(Fragment fragment, Transition transition);

    boolean shouldHandleUri(Uri uri);

    void onAddPointResult(AddPointResult result);

    void onStartupCompleted();
}
