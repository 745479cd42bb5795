package app.menu;

import android.view.View;

import app.fragment.LoopFragment;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/**
 * Logo tap handler. It always opens page 0 of the HOME tab, whereas menu items may select HOME
 * without a specific page.
 */
public class HomeClickListener implements View.OnClickListener {
    public final MenuListFragment fragment;

    public HomeClickListener(MenuListFragment menuListFragment) {
        this.fragment = menuListFragment;
    }

    @Override
    public void onClick(View view) {
        CustomBottomNavigationViewBar.Tab tab = CustomBottomNavigationViewBar.Tab.HOME;
        MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
        LoopFragment.LoopTab page;
        page = LoopFragment.LoopTab.HOME;
        mainActivity.clickTabAndSelect(tab, 0);
    }
}
