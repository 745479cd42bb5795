/*
 * Bottom navigation bar whose items change role by relabelling: the menu slot cycles between menu,
 * close and home, and the member slot switches between the member tab and close. A tap goes to
 * onMenuItemSelected, which reads the tapped item's current title to decide what was pressed. It
 * then has updateMenuIcons rewrite icons, titles and background highlights, and tells the
 * TabSelectedListener through notifyTabSelected. These methods share currentItem and the item view
 * ids that onAttachedToWindow collects. Until those ids exist, updateMenuIcons changes nothing
 * visible and setCurrentItem puts its selection off until attach.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.transition.TransitionSet;

import com.dish_web.fc.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import font.TypefaceCache;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CustomBottomNavigationViewBar extends BottomNavigationView {
    /**
     * setCurrentItem compares this with the id list size: equal means no item ids have been
     * collected yet.
     */
    public static final int defaultIndex = 0;

    public TabSelectedListener tabSelectedListener = null;
    /**
     * Last tab reported or selected; onAttachedToWindow resets it to HOME, replacing the MENU set
     * here.
     */
    public Tab currentItem = Tab.MENU;
    /**
     * View ids of the BottomNavigationItemView children in child order, refilled on each attach
     * and empty before the first one.
     */
    public ArrayList<Integer> navigationItemIds = new ArrayList<>();
    /**
     * Holds at most one deferred selectTab call; a later setCurrentItem before attach overwrites
     * it.
     */
    public Runnable pendingAction = null;

    public CustomBottomNavigationViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentItem = Tab.MENU;
        pendingAction = null;
        // The value returned by onMenuItemSelected decides whether BottomNavigationView shows the
        // tapped item as selected.
        setOnNavigationItemSelectedListener(item -> onMenuItemSelected(item, null));
    }

    /**
     * Depth-first search that returns the first BottomNavigationMenuView met in child order,
     * counting the view itself, or null when the subtree has none.
     */
    public final BottomNavigationMenuView findNavigationHost(View v) {
        if (v instanceof BottomNavigationMenuView) {
            return (BottomNavigationMenuView) v;
        }

        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                BottomNavigationMenuView host = findNavigationHost(viewGroup.getChildAt(i));
                if (host != null) {
                    return host;
                }
            }
        }
        return null;
    }

    public final View getNavigationItemView(int index) {
        View itemView = null;
        // An index at or beyond the number of collected ids gives null, and so does every index
        // before attach.
        if (index < navigationItemIds.size()) {
            itemView = findViewById(navigationItemIds.get(index));
        }
        return itemView;
    }

    /**
     * Returns false, leaving the item unselected, for an unknown id or for a title that matches
     * none of the expected labels. For the menu slot, the tab passed to updateMenuIcons does not
     * matter, because that method picks MENU or CLOSE from the slot's title: a menu title shows
     * close and reports MENU, a close title shows menu and reports HOME, and a home title shows
     * menu and reports HOME.
     */
    public final boolean onMenuItemSelected(MenuItem item, Bundle extras) {
        Tab tab;
        int itemId = item.getItemId();
        Context context = this.getContext();
        String text = item.getTitle().toString();
        switch (itemId) {
            case R.id.bottom_navigation_bar_item_menu: {
                tab = Tab.MENU;
                if (text.equals(Tab.HOME.getTitle(context))) {
                    updateMenuIcons(tab);
                    tab = Tab.HOME;
                } else if (text.equals(context.getString(R.string.bottom_navigation_tab_menu))) {
                    updateMenuIcons(Tab.CLOSE);
                } else if (text.equals(context.getString(R.string.bottom_navigation_tab_close))) {
                    updateMenuIcons(Tab.MENU);
                    tab = Tab.HOME;
                } else {
                    return false;
                }
                break;
            }
            case R.id.bottom_navigation_bar_item_my_page: {
                tab = Tab.MY_PAGE;
                updateMenuIcons(tab);
                break;
            }
            case R.id.bottom_navigation_bar_item_ticket: {
                tab = Tab.TICKET;
                updateMenuIcons(tab);
                break;
            }
            case R.id.bottom_navigation_bar_item_member: {
                tab = Tab.FC;
                // The member slot works as a two-state toggle: its own title switches it to close
                // and reports FC, and the shared close title restores the member label and reports
                // HOME.
                if (text.equals(tab.getTitle(context))) { // FC選択時はCLOSEに
                    updateMenuIcons(Tab.FC_CLOSE);
                } else if (text.equals(context.getString(R.string.bottom_navigation_tab_close))) { // FC(閉じる)選択時はFCのアイコンに戻してHOMEを通知
                    updateMenuIcons(tab);
                    tab = Tab.HOME;
                } else {
                    return false;
                }
                break;
            }
            default:
                return false;
        }

        notifyTabSelected(tab, extras);
        return true;
    }

    /**
     * Selects a tab from code: the listener is not called, and nothing happens when the tab
     * already is currentItem.
     */
    public final void selectTab(Tab tab) {
        if (currentItem.equals(tab)) {
            return;
        }
        updateMenuIcons(tab);
        // menuの選択状態を変更
        currentItem = tab;
        // TICKETとMY_PAGEはメニュー項目をチェック状態にする
        if (tab == Tab.TICKET || tab == Tab.MY_PAGE) {
            // Only TICKET and MY_PAGE are marked as checked; the other tabs share the menu or
            // member items and are shown only through icon and title changes.
            Menu menu = getMenu();
            int menuItemId = tab.menuItemId;
            MenuItem item = menu.findItem(menuItemId);
            item.setChecked(true);
        }
    }

    public final void notifyTabSelected(Tab tab, Bundle args) {
        // タブが変わった場合、またはTICKET・MY_PAGE・FCが選択された場合は変更として扱う
        boolean changed = !currentItem.equals(tab);
        // TICKET, MY_PAGE and FC always count as changed, so tapping one of them again is still
        // reported; for example, tapping close from HOME reports HOME with changed false.
        if (!changed) {
            if (tab.equals(Tab.TICKET) || tab.equals(Tab.MY_PAGE) || tab.equals(Tab.FC)) {
                changed = true;
            }
        }

        currentItem = tab;
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(tab, changed);
        }
    }


    /**
     * Redraws the slots for the given tab. MENU, CLOSE and HOME are first resolved from the menu
     * slot's title: a menu title gives CLOSE, and any other title gives MENU. It returns before
     * any change if the target item's view id has not been collected. Every item background is
     * then reset to the unselected colour and the target item takes the tab's icon and title. MENU
     * and FC are only activated; every other tab gets the highlight colour and is deactivated.
     */
    public final void updateMenuIcons(Tab tab) {
        Tab closeTab = Tab.FC_CLOSE; // FCの閉じるタブ
        Tab fcTab = Tab.FC; // FCメニュー
        Tab menuTab = Tab.MENU; // メニュータブ
        Menu menuView = getMenu();
        // HOME's item id is the menu slot's id, so this is the menu slot whatever tab is passed.
        MenuItem menuItem = menuView.getItem(indexOfTab(Tab.HOME));

        if (tab == Tab.MENU || tab == Tab.CLOSE || tab == Tab.HOME) { // メニュー・閉じる・ホームのタブはメニュー開閉の状態で切り替える
            // 開けばCLOSE、閉じればメニュー表示に変更される
            if (menuItem.getTitle().toString().equals(menuTab.getTitle(getContext()))) {
                tab = Tab.CLOSE;
            } else {
                tab = menuTab;
            }
        }

        final int targetMenuIndex = indexOfTab(tab);
        View view = getNavigationItemView(targetMenuIndex);
        if (view == null) {
            return;
        }

        // 開いている時は「ホームに戻る」ボタンに変更
        if (tab == Tab.MY_PAGE || tab == Tab.TICKET) {
            menuItem.setIcon(ContextCompat.getDrawable(getContext(), Tab.HOME.iconRes));
            menuItem.setTitle(Tab.HOME.getTitle(getContext()));
        }
        // FCタブ選択時は「メニューを開く」ボタンに変更
        else if (tab == fcTab || tab == closeTab) {
            menuItem.setIcon(ContextCompat.getDrawable(getContext(), Tab.MENU.iconRes));
            menuItem.setTitle(Tab.MENU.getTitle(getContext()));
        }

        // Any tab other than FC_CLOSE puts the member slot back to its member icon and title, so
        // leaving the member close state restores it.
        if (tab != closeTab) { // FC_CLOSE以外ではFCタブを初期状態に戻す
            int fcIndex = indexOfTab(fcTab);
            MenuItem fcMenuItem = menuView.getItem(fcIndex);
            fcMenuItem.setIcon(ContextCompat.getDrawable(getContext(), fcTab.iconRes));
            fcMenuItem.setTitle(fcTab.getTitle(getContext()));

            View fcMenuItemView = getNavigationItemView(fcIndex);
            setItemHighlight(fcMenuItemView, false);
        }

        // テキスト背景をすべて未選択色にする
        for (int i = 0; i < navigationItemIds.size(); ++i) {
            View v = findViewById(navigationItemIds.get(i));
            setItemHighlight(v, false);
        }

        // 新しくクリックされたMenuItemはアイコンとテキストを変更する
        menuItem = menuView.getItem(targetMenuIndex);
        menuItem.setIcon(ContextCompat.getDrawable(getContext(), tab.iconRes));
        menuItem.setTitle(tab.getTitle(getContext()));

        // メニュー、またはFC（メニュー）以外のときは選択状態にする
        if (tab == menuTab || tab == fcTab) {
            view.setActivated(true);
            return;
        }

        setItemHighlight(view, true);
        view.setActivated(false);
    }

    public final void setItemHighlight(View view, boolean isSelected) {
        if (view == null) {
            return;
        }
        Resources r = getResources();
        // getColor returns the resolved colour value, which is what setBackgroundColor needs.
        int colorId = r.getColor(isSelected ? R.color.navigation_bar_select_color : R.color.navigation_bar_unselect_color);
        view.setBackgroundColor(colorId);
    }

    public final int indexOfTab(Tab tab) {
        Menu menu = getMenu();
        int index = 0;

        while (index < menu.size()) {
            if (menu.getItem(index).getItemId() == tab.menuItemId) {
                break;
            }
            ++index;
        }

        // Equals menu.size() when no item has the tab's id; MENU, CLOSE and HOME all map to the
        // same index, and so do FC and FC_CLOSE.
        return index;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // アタッチ時にメニュー項目のViewのIdを保存し直す
        navigationItemIds.clear();

        // Searches from the root view, so the first BottomNavigationMenuView anywhere in the
        // window's view hierarchy is used.
        ViewGroup navigationHost = findNavigationHost(getRootView());
        // The tab state restarts at HOME on every attach, before any pending selection runs.
        currentItem = Tab.HOME;
        if (navigationHost != null) {
            int size = navigationHost.getChildCount();
            for (int i = 0; i < size; ++i) {
                View navigationItem = navigationHost.getChildAt(i);
                // Only item views are recorded, so the id list can be shorter than the child count
                // while i still counts every child.
                if (!(navigationItem instanceof BottomNavigationItemView)) {
                    continue;
                }


                // largeLabelは非表示にしてsmallLabelのみ表示する
                BottomNavigationItemView menuItem = (BottomNavigationItemView) navigationItem;
                TextView smallLabel = menuItem.findViewById(R.id.smallLabel);
                TextView largeLabel = menuItem.findViewById(R.id.largeLabel);
                // Only smallLabel is made visible; both labels get the same bold font and letter
                // spacing.
                largeLabel.setVisibility(View.GONE);
                smallLabel.setVisibility(View.VISIBLE);

                // フォントをBoldにし、文字間を少し広げる
                smallLabel.setTypeface(TypefaceCache.get(getContext(), "Roboto-Bold.ttf", Typeface.NORMAL));
                smallLabel.setLetterSpacing(0.1f);
                largeLabel.setTypeface(TypefaceCache.get(getContext(), "Roboto-Bold.ttf", Typeface.NORMAL));
                largeLabel.setLetterSpacing(0.1f);

                // アイコンのサイズをwrap_contentにする
                View itemIcon = menuItem.findViewById(R.id.icon);
                if (itemIcon != null) {
                    itemIcon.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemIcon.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                // 項目のViewのIdを保存
                navigationItemIds.add(menuItem.getId());
                // i is the child index, so this reaches the first child only when that child is an
                // item view.
                if (0 == i) {
                    // 先頭の項目は非選択状態にする
                    menuItem.setActivated(false);
                    menuItem.setSelected(false);
                }
            }
            // メニューViewのTransitionSetをリフレクションで取得して時間を0にする
            try {
                // Reads the private field named set by reflection and sets its duration to 0, so
                // selection changes run without animation. If the field is missing or cannot be
                // read, the exceptions are swallowed and the transition keeps its own duration.
                Field field = BottomNavigationMenuView.class.getDeclaredField("set");
                field.setAccessible(true);
                TransitionSet selectedSetAnimator = (TransitionSet) field.get(navigationHost);
                if (null != selectedSetAnimator) {
                    selectedSetAnimator.setDuration(0);
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) { }
        }

        // Runs after the ids are collected, so a deferred selectTab can find the item views; it is
        // cleared afterwards so it runs once.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public Tab getCurrentItem() {
        return currentItem;
    }

    public int getNavigationItemIdListSize() {
        return navigationItemIds.size();
    }

    public void setCurrentItem(Tab tab) {
        // An empty id list means onAttachedToWindow has not run yet; a selection made now would
        // leave the item views unchanged and be overwritten when attach resets currentItem.
        if (navigationItemIds.size() == defaultIndex) {
            // 項目のIdが未取得の場合はアタッチ後に選択する
            pendingAction = () -> selectTab(tab);
        } else {
            selectTab(tab);
        }
    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /**
     * Several tabs share one menu item: MENU, CLOSE and HOME are states of the menu slot, and FC
     * and FC_CLOSE are states of the member slot. CLOSE and FC_CLOSE share the close title, which
     * onMenuItemSelected tells apart by item id.
     */
    public enum Tab {
        MENU(R.id.bottom_navigation_bar_item_menu, R.drawable.global_navi_menu_drawable, R.string.bottom_navigation_tab_menu),
        TICKET(R.id.bottom_navigation_bar_item_ticket, R.drawable.global_navi_ticket_drawable, R.string.bottom_navigation_tab_ticket),
        MY_PAGE(R.id.bottom_navigation_bar_item_my_page, R.drawable.global_navi_my_page_drawable, R.string.bottom_navigation_tab_my_page),
        CLOSE(R.id.bottom_navigation_bar_item_menu, R.drawable.global_navi_close_drawable, R.string.bottom_navigation_tab_close),
        HOME(R.id.bottom_navigation_bar_item_menu, R.drawable.global_navi_home_drawable, R.string.bottom_navigation_tab_home),
        FC(R.id.bottom_navigation_bar_item_member, R.drawable.global_navi_member_drawable, R.string.bottom_navigation_tab_member),
        FC_CLOSE(R.id.bottom_navigation_bar_item_member, R.drawable.global_navi_close_drawable, R.string.bottom_navigation_tab_close);

        public int menuItemId;
        public int iconRes;
        public int titleRes;

        Tab(int menuItemId, int iconRes, int titleRes) {
            this.menuItemId = menuItemId;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        /**
         * Resolves the string on each call; the result is compared with item titles to find each
         * slot's current state.
         */
        public String getTitle(Context context) {
            return context.getString(this.titleRes);
        }
    }

    public interface TabSelectedListener {
        /**
         * changed is true when the tab differs from the previous one, and always for TICKET,
         * MY_PAGE and FC.
         */
        void onTabSelected(Tab tab, boolean changed);
    }
}
