/*
 * Handles a tap on the header logo by having the hosting MainActivity select page 0 of the HOME
 * tab; the cast assumes the fragment sits in a MainActivity.
 */
package app.menu;

import android.view.View;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

public class HomeClickListener implements View.OnClickListener {
    public final MenuListFragment fragment;

    public HomeClickListener(MenuListFragment menuListFragment) {
        this.fragment = menuListFragment;
    }

    @Override
    public void onClick(View view) {
        CustomBottomNavigationViewBar.Tab tab = CustomBottomNavigationViewBar.Tab.HOME;
        MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
        mainActivity.clickTabAndSelect(tab, 0);
    }
}
