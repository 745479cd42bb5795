/*
 * Shows the app's menu tabs as a wrapping ViewPager2 carousel, with a header that slides tab
 * titles and fades a highlight background while the user drags. Tabs come from the cached menu in
 * AppConfig through loadTabs, which maps each visible item's name to a LoopTab constant. The tabs
 * list, the fragments list of ContainerFragment pages and pageStates are kept index-aligned and
 * are rebuilt together in onCreateView or setNavigationVisible. The page-change callback drives
 * the header: onPageScrolled moves and fades titles during a drag, and onPageSelected calls
 * showPosition to relabel the header and select the current page. Schemes, connectivity broadcasts
 * and visibility events are forwarded to the current page's BaseListFragment child.
 */
package app.fragment;

import app.util.DelayedTask;

import app.databinding.HomePagerBaseBinding;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.home.BlogListFragment;
import app.home.HomeFragment;
import app.home.LiveFragment;
import app.home.LoopListFragment;
import app.home.PhotoListFragment;
import app.web.DishRoomWebFragment;

import com.dish_web.fc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.util.AppConfig;
import app.common.AnimationMode;
import app.callback.BackHandler;
import app.callback.NavigationHost;
import app.model.MenuResult;
import app.menu.TabOrderComparator;
import app.log.Logger;
import app.content.MenuPresenter;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import view.MenuView;

/**
 * Loop View Page Fragment
 */
public class LoopFragment extends UrlHandlerFragment implements BackHandler, NavigationHost, MenuView {

    /**
     * One constant per known tab, matched by name in loadTabs and indexOfTab. index is fixed per
     * constant, while title, url and highlighted are overwritten from the menu on each load. Each
     * constant is a single shared instance, so those values are seen by every holder of it.
     * INVALID is what tabAt returns for a position past the end, and it has no fragment class.
     */
    public enum LoopTab {
        HOME            (0, HomeFragment.class, ""),
        NEWS            (1, LoopListFragment.class, ""),
        LIVE_EVENT      (2, LiveFragment.class, ""),
        MEDIA           (3, LoopListFragment.class, ""),
        SPECIAL         (4, LoopListFragment.class, ""),
        VIP_ROOM        (5, DishRoomWebFragment.class, ""),
        DISH_ROOM       (6, DishRoomWebFragment.class, ""),
        PHOTO           (7, PhotoListFragment.class, ""),
        MOVIE           (8, BlogListFragment.class, ""),
        REPORT          (9, LoopListFragment.class, ""),
        FC_NEWS         (10, LoopListFragment.class, ""),
        INVALID         (-1, null, "");

        LoopTab(int index, Class fragmentClass, String title) {
            this.index = index;
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.highlighted = false;
        }
        public String url;
        public int index;
        public Class fragmentClass;
        public String title;
        /**
         * highlighted picks the active text color and shows the member-only background in the
         * header.
         */
        public boolean highlighted;
    }

    /**
     * Serves the pages already built in fragments rather than constructing them, so the list is
     * filled before the adapter is set, and a new adapter is set whenever the list is rebuilt.
     */
    public class LoopPagerAdapter extends FragmentStateAdapter {
        public LoopPagerAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Lets the current list page react to a connectivity broadcast through its onSchemeNone; with
     * no current list page the broadcast is ignored. It is registered only between onResume and
     * onPause.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            if( intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") ) {
                    UrlHandlerFragment page = currentPage();
                    if( page != null ) {
                        page.onSchemeNone();
                    }
            }
        }
    }

    public static final int DEFAULT_POSITION = 0;
    /**
     * Read in onCreate: activeColor (black) for highlighted tabs, inactiveColor for center titles
     * when entering a tab that is not highlighted, sideColor for the side titles of a tab that is
     * not highlighted.
     */
    public int activeColor;
    public int inactiveColor;
    public int sideColor;
    /**
     * Pages in tab order, one ContainerFragment per entry of tabs; currentPage and showPosition
     * cast each entry to ContainerFragment.
     */
    public ArrayList<? super Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page last shown by showPosition; it is saved under current_position and used to
     * find the current page.
     */
    public int currentPosition = DEFAULT_POSITION;
    /**
     * One-shot listener for the header's slide-in; it removes itself and clears this field after
     * the first layout.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    public LoopFragment.ConnectivityReceiver connectivityReceiver = new LoopFragment.ConnectivityReceiver();
    /**
     * Value of AppConfig.instance.reloadRequired when the tabs were last loaded.
     */
    public boolean loadedReloadFlag = false;
    public ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        // lastPosition is the page a drag started from (-1 before the first drag). pendingPosition
        // is the tab the drag heads to (-1 until the first scroll event of a drag decides it).
        // isDragging gates onPageScrolled, so scrolls that start without a drag, such as
        // setCurrentItem, leave the header alone.
        public int lastPosition = -1;
        public int pendingPosition = -1;
        public boolean isDragging = false;

        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (isDragging) {
                float colorAlpha;
                TextView tv;
                int headerOffset;
                float currentViewAlpha;
                float nextViewAlpha;
                float lastTextOffset;
                boolean isNext;
                final int lastTabIndex = fragments.size() - 1;
                // The block below runs on every scroll event from SCROLL_STATE_DRAGGING until
                // idle, so the header follows the drag and the settling after it.
                // If the pager sits on the last page with zero offset before any page has moved
                // (no target tab yet), the drag goes past the end, so the pager wraps to the first
                // tab. The next branch wraps from page 0 to the last tab. With a single tab, this
                // branch wins and moves to index 0.
                if (currentPosition == position && position == lastTabIndex && pendingPosition == -1
                        && positionOffset == 0.0 && positionOffsetPixels == 0) {
                    moveToPage(nextTabIndex());
                } else if (currentPosition == position && position == 0 && pendingPosition == -1
                        && positionOffset == 0.0 && positionOffsetPixels == 0) {
                    moveToPage(prevTabIndex());
                } else {
                    //このifで左右どちらのタブに移動しているか判断
                    headerOffset = binding.homeHeader.homeHeaderCenterItemText.getMeasuredHeight();
                    // ViewPager2 reports position as the leftmost visible page, so position equal
                    // to currentPosition means the next page is coming in, and one lower means the
                    // previous page is.
                    isNext = currentPosition == position;
                    if (isNext) {
                        // Worked example with headerOffset 40 and positionOffset 0.25 toward the
                        // next tab: center y is -10, prev y -50, next y 30, side titles sit at
                        // alpha 0.75 and the incoming hidden titles at 0.25. Toward the previous
                        // tab the offset starts near 1, so an offset of 0.75 gives center y 10
                        // with the same alphas.
                        lastTextOffset = headerOffset * -1 * positionOffset;
                        colorAlpha = 1 - positionOffset;
                        nextViewAlpha = positionOffset;
                    } else {
                        lastTextOffset = headerOffset * (1 - positionOffset);
                        colorAlpha = positionOffset;
                        nextViewAlpha = 1 - positionOffset;
                    }
                    //スクロールに合わせてタブの位置とAlpha値を変更
                    //中央のタブ
                    binding.homeHeader.homeHeaderCenterItemText.setY(lastTextOffset);
                    //左のタブ
                    binding.homeHeader.homeHeaderCenterItemTextPrev.setY(lastTextOffset - headerOffset);
                    //右のタブ
                    binding.homeHeader.homeHeaderCenterItemTextNext.setY(lastTextOffset + headerOffset);
                    //中央のワンテンポ隣にあるタブ
                    binding.homeHeader.homeHeaderLeftItemText.setAlpha(colorAlpha);
                    binding.homeHeader.homeHeaderRightItemText.setAlpha(colorAlpha);
                    //表にでていないタブ
                    if (isNext) {
                        // Going forward, the left slot's Prev text (the current title) fades in
                        // together with the right slot's Next text (the tab after next); going
                        // back, the mirror pair fades in.
                        binding.homeHeader.homeHeaderLeftItemTextPrev.setAlpha(nextViewAlpha);
                        tv = binding.homeHeader.homeHeaderRightItemTextNext;
                    } else {
                        binding.homeHeader.homeHeaderLeftItemTextNext.setAlpha(nextViewAlpha);
                        tv = binding.homeHeader.homeHeaderRightItemTextPrev;
                    }
                    tv.setAlpha(nextViewAlpha);
                    //次のタブが非メンバーのみかどうかを確認
                    if( pendingPosition == -1 ) {
                        // Decided once per drag: one past lastPosition when moving forward, one
                        // before it when moving back, then wrapped into the tab range. For
                        // example, lastPosition 4 with 5 tabs moving forward gives 5, which wraps
                        // to 0.
                        pendingPosition = (lastPosition == position) ? lastPosition + 1 : lastPosition - 1;
                        if (pendingPosition > tabs.size() - 1) {
                            pendingPosition = 0;
                        } else if (pendingPosition < 0) {
                            pendingPosition = tabs.size() - 1;
                        }
                    }
                    //非メンバーのみかそうでないかによって背景の透明度を変更
                    currentViewAlpha = positionOffset;
                    if (lastPosition == position) {
                        currentViewAlpha = 1 - positionOffset;
                    }
                    LoopTab pendingTab = tabAt(pendingPosition);
                    LoopTab lastTab = tabAt(lastPosition);
                    // The background changes only when exactly one of the two tabs is highlighted.
                    // Entering a highlighted tab inverts the share so the background fades in
                    // (forward offset 0.3 gives 0.3); leaving one lets it fade out (0.7).
                    if( lastTab.highlighted != pendingTab.highlighted ) {
                        if( pendingTab.highlighted ) {
                            currentViewAlpha = 1 - currentViewAlpha;
                            binding.homeHeader.homeHeaderCenterItemTextNext.setTextColor(activeColor);
                            binding.homeHeader.homeHeaderCenterItemTextPrev.setTextColor(activeColor);
                        } else {
                            binding.homeHeader.homeHeaderCenterItemTextNext.setTextColor(inactiveColor);
                            binding.homeHeader.homeHeaderCenterItemTextPrev.setTextColor(inactiveColor);
                        }
                        binding.homeHeader.memberOnlyContentBackground.setAlpha(currentViewAlpha);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the drag state is reset and the side colors and background
            // are set for the page actually reached. This also undoes a partial fade from a drag
            // that snapped back.
            if( state == ViewPager2.SCROLL_STATE_IDLE ) {
                isDragging = false;
                lastPosition = binding.viewPager.getCurrentItem();
                pendingPosition = -1;
                updateTextColors();
            } else if( state == ViewPager2.SCROLL_STATE_DRAGGING ) {
                // lastPosition is set here only on the very first drag; after that, each idle
                // state refreshes it.
                if (lastPosition == -1) {
                    lastPosition = binding.viewPager.getCurrentItem();
                }
                isDragging = true;
                // The hidden center titles are made visible for the drag; resetTabAlphas hides
                // them again when a page is selected.
                binding.homeHeader.homeHeaderCenterItemTextPrev.setAlpha(1.0f);
                binding.homeHeader.homeHeaderCenterItemTextNext.setAlpha(1.0f);
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onPageSelected(int position) {
            // Relabels the header for the new page, returns every title to its resting alpha and
            // moves the indicator.
            showPosition(position);
            resetTabAlphas();
            binding.homeHeader.indicatorLayout.selectIndicator(position);
        }
    };
    /**
     * Returns the child of the container at currentPosition when that child is a BaseListFragment.
     * It returns null when currentPosition is past the end of fragments, when the container has no
     * child yet, or when the child is another type.
     */
    public final BaseListFragment currentPage() {
        if( fragments != null && !fragments.isEmpty() && fragments.size() > currentPosition ) {
            BaseFragment fragment = ((ContainerFragment)fragments.get(currentPosition)).child;
            if( fragment != null && fragment instanceof BaseListFragment ) {
                return  (BaseListFragment)fragment;
            }
        }
        return null;
    }
    /**
     * Throws for a position outside tabs. showPosition passes indices wrapped by the size of
     * fragments, which relies on tabs and fragments having the same length.
     */
    public final String tabTitle( int position ) {
        return tabs.get(position).title;
    }
    /**
     * Neighbor of currentPosition with wrapping, so 0 with 5 tabs gives 4; returns 0 when there
     * are no tabs.
     */
    public final int prevTabIndex() {
        int position = currentPosition;
        int tabCount = tabs.size();
        return !hasTabs() ? 0 : prevIndex(position, tabCount);
    }
    /**
     * A position past the end gives INVALID, which is not highlighted, instead of throwing.
     */
    public final LoopTab tabAt(int position) {
        LoopTab tab = LoopTab.INVALID;
        if( position < tabs.size() ) {
            tab = tabs.get(position);
        }
        return tab;
    }
    /**
     * Wraps by adding tabCount once, so the result is in range for any position from 0 to
     * tabCount-1: prevIndex(0, 5) is 4.
     */
    public final int prevIndex(int position, int tabCount) {
        int prev = position - 1;
        if( prev < 0 ) {
            prev += tabCount;
        }
        return prev;
    }
    public final int nextTabIndex() {
        int position = currentPosition;
        int tabCount = tabs.size();
        return !hasTabs() ? 0 : nextIndex(position, tabCount);
    }
    /**
     * Mirror of prevIndex: nextIndex(4, 5) is 0. With one tab, both return 0.
     */
    public final int nextIndex(int position, int tabCount) {
        int next = position + 1;
        if( tabCount <= next ) {
            next -= tabCount;
        }
        return next;
    }
    /**
     * Moves the pager to the first tab whose title matches name; if none matches, the pager stays
     * where it is.
     */
    public void selectTabByName(String name, boolean refresh) {
        if( !hasTabs() ) {
            return;
        }
        for( int i = 0; i < tabs.size(); i++) {
            if( tabs.get(i).title.equals(name) ) {
                binding.viewPager.setCurrentItem(i);
                break;
            }
        }
        // Tab titles are matched exactly. The refresh is skipped when refresh is false, for the
        // two room titles, and for a page the pager has not made yet, which loads when it is made.
        BaseListFragment page = currentPage();
        if( !name.equals(getString(R.string.emtg_loop_fragment_vip_room_title))
                && !name.equals(getString(R.string.emtg_loop_fragment_dish_room_title))
                       && refresh && page != null) {
            page.dispatchScheme(SchemeType.REFRESH_VIEW, null, null);
        }
    }
    /**
     * Ignores positions outside the tab range and does nothing when there are no tabs.
     */
    public final void moveToPage(int position) {
        if( !hasTabs() ) {
            return;
        }
        if(position >= 0 && position < tabs.size()  ) {
            binding.viewPager.setCurrentItem(position);
        }
    }
    /**
     * Rebuilds tabs from AppConfig.instance.menuResult. With no menu the list is left empty and
     * loadedReloadFlag is unchanged, so the next visible setNavigationVisible tries again.
     */
    public final void loadTabs() {
        ArrayList<MenuResult.TabItem> visibleTabs = null;
        tabs.clear();
        MenuResult menuResult = AppConfig.instance.menuResult;
        if( menuResult == null )
            return;
        visibleTabs = new ArrayList<MenuResult.TabItem>();
        if( menuResult.items != null ) {
            for (MenuResult.TabItem tabItem : menuResult.items) {
                // Hidden items are dropped before sorting; the order of the rest comes from
                // TabOrderComparator.
                if (tabItem.visible) {
                    visibleTabs.add(menuResult.resolveItem(tabItem));
                }
            }
            Collections.sort(visibleTabs, new TabOrderComparator(menuResult));
        }
        // This records the flag used for this load. setNavigationVisible compares against it to
        // decide when to reload.
        loadedReloadFlag = AppConfig.instance.reloadRequired;
        for( int i = 0; i < visibleTabs.size(); i++)
        {
            LoopTab loopTab = null;
            String title = "";
            boolean highlighted = false;
            try {
                    title = visibleTabs.get(i).name;
                    highlighted = visibleTabs.get(i).highlighted;
                    // Turns the menu name into a constant name by replacing the listed separators
                    // with underscores, so LIVE EVENT becomes LIVE_EVENT. valueOf is
                    // case-sensitive and throws for a name with no constant; that item is logged
                    // and skipped.
                    String name = title.replace("// ", "_").replaceAll(" ", "_").replaceAll("＆", "_");
                    loopTab = LoopTab.valueOf(name);
            } catch (IllegalArgumentException e) {
                Logger.instance.log("Unknown name: " + title, new Object[0]);
            }
            // Two items that map to the same constant add the same instance twice, and the later
            // item's title, flag and url overwrite the earlier one's.
            if( loopTab != null ) {
                loopTab.title = title;
                loopTab.highlighted = highlighted;
                loopTab.url = visibleTabs.get(i).url;
                tabs.add(loopTab);
            }
        }
    }
    /**
     * Wraps each tab in a ContainerFragment. The class to instantiate and the title travel in its
     * arguments under create_class and title_name, plus load_url when the tab has a url.
     */
    public final Fragment createFragment(LoopTab loopTab) {
        Fragment container = new ContainerFragment<>();
        Class<?> fragmentClass = loopTab.fragmentClass;
        String fragmentTitle = loopTab.title;
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_class", fragmentClass );
        bundle.putString("title_name", fragmentTitle);
        container.setArguments(bundle);
        // url stays null for a tab the menu gave no url, and such a tab gets no load_url.
        if( loopTab.url != null ) {
            Bundle args = container.getArguments();
            if(args == null) {
                args = new Bundle();
            }
            args.putString("load_url", loopTab.url);
            container.setArguments(args);
        }
        return container;
    }
    /**
     * Relabels every header title around position and selects that page. It returns early, leaving
     * currentPosition unchanged, when the view does not exist yet or there are no pages.
     */
    public final void showPosition(int position) {
        if( binding.homeHeader == null ) {
            return;
        }
        if( fragments.size() <= 0 ) {
            return;
        }
        Fragment baseFragment = (Fragment) (fragments.get(position));
        if( baseFragment.getView()!= null ) {
            baseFragment.getView().invalidate();
        }
        int tabCount = fragments.size();
        int pagePos = tabCount <= position ? tabCount-1 : position;
        // Two steps each way: with 5 tabs and position 0 this gives prev 4, next 1, prevPrev 3 and
        // nextNext 2. With 2 tabs both neighbors are 1 and both second neighbors are 0.
        int prevNum = prevIndex(pagePos, tabCount);
        int nextNum = nextIndex(pagePos, tabCount);
        int prevPrevNum = prevIndex(prevNum, tabCount);
        int nextNextNum = nextIndex(nextNum, tabCount);
        String currentName = tabTitle(pagePos);
        String leftName = tabTitle(prevNum);
        String rightName = tabTitle(nextNum);
        String leftSubName = tabTitle(prevPrevNum);
        String rightSubName = tabTitle(nextNextNum);

        binding.homeHeader.homeHeaderCenterItemText.setText(currentName);
        binding.homeHeader.homeHeaderCenterItemTextPrev.setText(leftName);
        binding.homeHeader.homeHeaderCenterItemTextNext.setText(rightName);

        // Each side slot holds its visible title plus two hidden ones that onPageScrolled fades
        // in. The left slot's Prev shows the current title, which becomes the left tab after
        // moving forward, and its Next shows the tab two back; the right slot mirrors this.
        binding.homeHeader.homeHeaderLeftItemText.setText(leftName);
        binding.homeHeader.homeHeaderLeftItemTextNext.setText(leftSubName);
        binding.homeHeader.homeHeaderLeftItemTextPrev.setText(currentName);

        binding.homeHeader.homeHeaderRightItemText.setText(rightName);
        binding.homeHeader.homeHeaderRightItemTextPrev.setText(currentName);
        binding.homeHeader.homeHeaderRightItemTextNext.setText(rightSubName);
        updateTextColors();
        currentPosition = position;

        BaseListFragment fragment = null;
        AnimationMode visibleFirstAnime = AnimationMode.VISIBLE_FIRST_ANIME;
        AnimationMode visibleNoAnime = AnimationMode.VISIBLE_NO_ANIME;

        if( fragments == null || fragments.isEmpty() ) {
            return;
        }
        // Every other list page is told it is no longer selected; a container with no child yet is
        // skipped.
        for (int pos = 0; pos < fragments.size(); pos++) {
            BaseFragment child = ((ContainerFragment)fragments.get(pos)).child;
            boolean isCurrent = (pos == position);
            if (child == null || !(child instanceof BaseListFragment)) {
                continue;
            }
            BaseListFragment pageFragment = (BaseListFragment) child;
            if (isCurrent) {
                fragment = pageFragment;
                continue;
            }
            pageFragment.setPageSelected(isCurrent);
            if( isCurrent ) {
                AnimationMode current = pageStates[pos];
                if( current == visibleFirstAnime ) {
                    pageStates[pos] = visibleNoAnime;
                }
                PlayerListAdapter adapter = pageFragment.adapter;
                if( adapter.animationState != visibleNoAnime ) {
                    adapter.notifyDataSetChanged();
                }
                adapter.animationState = current;
            }
        }
        // Select the current page and switch its first-visible animation off for later visits.
        if (fragment != null) {
            fragment.setPageSelected(true);
            AnimationMode current = pageStates[position];
            if( current == visibleFirstAnime ) {
                pageStates[position] = visibleNoAnime;
            }
            // The adapter receives the state from before the change, so the first visit runs
            // VISIBLE_FIRST_ANIME and later visits run VISIBLE_NO_ANIME. The list is redrawn only
            // when the adapter was not already in the no-animation state.
            PlayerListAdapter adapter = fragment.adapter;
            if( adapter.animationState != visibleNoAnime ) {
                adapter.notifyDataSetChanged();
            }
            adapter.animationState = current;
        }

    }
    /**
     * Colors the six side titles and sets the member-only background from the page the pager
     * currently shows (getCurrentItem, not currentPosition). A highlighted tab gets a fully shown
     * background and activeColor; any other tab gets a hidden background and sideColor. Center
     * titles keep their colors.
     */
    public final void updateTextColors() {
        int currentColor;
        float colorAlpha;
        if (tabAt(binding.viewPager.getCurrentItem()).highlighted) {
            currentColor = activeColor;
            colorAlpha = 1;
        } else {
            currentColor = sideColor;
            colorAlpha = 0;
        }
        binding.homeHeader.memberOnlyContentBackground.setAlpha(colorAlpha);
        binding.homeHeader.homeHeaderLeftItemText.setTextColor(currentColor);
        binding.homeHeader.homeHeaderLeftItemTextPrev.setTextColor(currentColor);
        binding.homeHeader.homeHeaderLeftItemTextNext.setTextColor(currentColor);
        binding.homeHeader.homeHeaderRightItemText.setTextColor(currentColor);
        binding.homeHeader.homeHeaderRightItemTextNext.setTextColor(currentColor);
        binding.homeHeader.homeHeaderRightItemTextPrev.setTextColor(currentColor);
    }
    public final boolean hasTabs(){
        return tabs != null && tabs.size() > 0;
    }
    /**
     * Resting state after a page change: the two visible side titles show, and the hidden titles
     * that drags fade in go back to 0. The center title's alpha is not touched here.
     */
    public final void resetTabAlphas() {
        binding.homeHeader.homeHeaderCenterItemTextPrev.setAlpha(0.0f);
        binding.homeHeader.homeHeaderCenterItemTextNext.setAlpha(0.0f);
        binding.homeHeader.homeHeaderLeftItemText.setAlpha(1.0f);
        binding.homeHeader.homeHeaderLeftItemTextNext.setAlpha(0.0f);
        binding.homeHeader.homeHeaderLeftItemTextPrev.setAlpha(0.0f);
        binding.homeHeader.homeHeaderRightItemText.setAlpha(1.0f);
        binding.homeHeader.homeHeaderRightItemTextPrev.setAlpha(0.0f);
        binding.homeHeader.homeHeaderRightItemTextNext.setAlpha(0.0f);
    }
    /**
     * Per-page animation state, the same length as fragments. A page at VISIBLE_FIRST_ANIME
     * animates on its first selection, after which showPosition sets it to VISIBLE_NO_ANIME.
     */
    public AnimationMode[] pageStates = null;

    @Override
    public void setNavigationVisible(boolean visible) {
        BaseListFragment pageFragment = currentPage();
        if( pageFragment != null || !hasTabs() ) {
            if( visible ) {
                // Tabs are rebuilt when the config flag has changed since the last loadTabs, or
                // when there are none yet. The pages, their states and the pager's adapter are
                // rebuilt with them, so all keep the same length.
                boolean update = loadedReloadFlag != AppConfig.instance.reloadRequired || !hasTabs();
                if( update ) {
                    loadTabs();
                    fragments.clear();
                    for (LoopTab tab : tabs) {
                        fragments.add(createFragment(tab));
                    }
                    pageStates = new AnimationMode[fragments.size()];
                    Arrays.fill(pageStates, AnimationMode.VISIBLE_NO_ANIME);
                    // Keeps the old position while it is still valid: 7 with 5 new tabs becomes 4,
                    // and with no tabs max(0, -1) gives 0.
                    currentPosition = Math.max(0, Math.min(currentPosition, fragments.size() - 1));
                    binding.homeHeader.indicatorLayout.setIndicatorSize(tabs.size());
                    binding.viewPager.setAdapter(new LoopPagerAdapter(getActivity().getSupportFragmentManager(), getLifecycle()));
                    // Jumps to the kept position without a smooth scroll.
                    binding.viewPager.setCurrentItem(currentPosition, false);
                    showPosition(currentPosition);
                }
            }
            // The page found before any rebuild is the one told about the change.
            if( pageFragment != null )
                pageFragment.onVisibilityChanged(visible);
        }
    }

    /**
     * The menu this fragment fetched because none was cached: it is cached as the menu tab caches
     * it, and the tabs are built from it; a tab a scheme asked for meanwhile is selected.
     */
    @Override
    public void showMenu(MenuResult menuResult, boolean reload) {
        // Stored first because loadTabs and setNavigationVisible read both values from AppConfig.
        AppConfig.instance.menuResult = menuResult;
        AppConfig.instance.reloadRequired = reload;
        // Before onCreateView only the tabs are loaded; onCreateView then builds the pages from
        // them.
        if( binding == null ) {
            loadTabs();
        } else {
            // When tabs already exist and the reload flag is unchanged, setNavigationVisible keeps
            // the current pages.
            setNavigationVisible(true);
            new DelayedTask(this, 10).run();
        }
    }

    @Override
    public void onNetworkChanged(boolean connected) {
    }

    @Override
    public void setNavigationActive(boolean active) {
        // Only the current list page is told about the active state.
        BaseListFragment pageFragment = currentPage();
        if( pageFragment != null ) {
            pageFragment.onActiveChanged(active);
        }
    }

    @Override
    public void onHideSplash(boolean loading) {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Loading tabs before the view exists lets onCreateView build one page per tab.
        loadTabs();   // Read tab items from config settings.
        // With no menu cached yet (the menu tab fetches it too), it is fetched here.
        if( AppConfig.instance.menuResult == null ) {
            MenuPresenter menuLoader = new MenuPresenter(((EMTGApplication) context.getApplicationContext()).getApiClient());
            // The presenter gets this fragment, a MenuView, as its view before the fetch starts.
            menuLoader.view = this;
            menuLoader.fetchMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeColor = Color.BLACK;
        inactiveColor = ContextCompat.getColor(getContext(), R.color.home_header_layout_center_item_text_color);
        sideColor = ContextCompat.getColor(getContext(), R.color.home_header_layout_left_item_text_color);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A fresh start opens on the HOME tab, or on the first tab when HOME is not in the menu; a
        // restored one reopens the saved current_position.
        int startPage = DEFAULT_POSITION;
        if (savedInstanceState == null) {
            boolean find = false;
            for( int i = 0; i < tabs.size(); i++ ) {
                LoopTab tab = tabs.get(i);
                if( tab == LoopTab.HOME ) {
                    find = true;
                    startPage = i;
                    break;
                }
            }
            if( !find ) {
                startPage = 0;
            }
        } else {
            startPage = savedInstanceState.getInt("current_position");
        }
        binding = HomePagerBaseBinding.inflate(inflater, container, false);
        if (savedInstanceState != null) {
            fragments.clear();
            ArrayList<String> tags = savedInstanceState.getStringArrayList("fragment_tags");
            // Restored pages are matched by position: the i-th saved tag is looked up in the
            // activity's fragment manager and that fragment is reused. A missing or empty tag gets
            // a new container for tabs.get(i), so tabs must be at least as long as the saved tag
            // list.
            if (tags != null && !tags.isEmpty()) {
                for( int i = 0; i < tags.size(); i++) {
                    String tag = tags.get(i);
                    Fragment existed = null;
                    boolean needCreate = true;
                    if (!TextUtils.isEmpty(tag)) {
                        existed = (ContainerFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                        if (existed != null) {
                            fragments.add(existed);
                            needCreate = false;
                        }
                    }
                    if (needCreate) {
                        fragments.add(createFragment(tabs.get(i)));
                    }
                }
            }else {
                for( int i = 0; i < tabs.size(); i++) {
                    fragments.add(createFragment(tabs.get(i)));
                }
            }
        }else {
            for (int i = 0; i < tabs.size(); i++) {
                fragments.add(createFragment(tabs.get(i)));
            }
        }
        // Every page except the start page animates on its first visit.
        pageStates = new AnimationMode[fragments.size()];
        for (int i = 0; i < pageStates.length; i++) {
            pageStates[i] = (i == startPage) ? AnimationMode.VISIBLE_NO_ANIME : AnimationMode.VISIBLE_FIRST_ANIME;
        }
        // Header labels are set before the adapter and callback are attached, so this first call
        // does not go through onPageSelected.
        showPosition(startPage);
        resetTabAlphas();

        LoopFragment.LoopPagerAdapter adapter = new LoopPagerAdapter(
                getActivity().getSupportFragmentManager(), getLifecycle()
        );
        binding.homeHeader.indicatorLayout.setIndicatorSize(this.tabs.size());
        binding.viewPager.setAdapter(adapter);
        // Registered after the initial labeling; later page changes reach the header through this
        // callback.
        binding.viewPager.registerOnPageChangeCallback(pageListener);
        binding.homeHeader.indicatorLayout.selectIndicator(startPage);
        binding.homeHeader.homeHeaderLeftItemLayout.setOnClickListener(new TabClickListener(this, 0));
        binding.homeHeader.homeHeaderRightItemLayout.setOnClickListener(new TabClickListener(this, 1));
        binding.homeHeader.homeHeaderCenterItem.setOnClickListener(new TabClickListener(this, 2));

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Starts the header one full height above its place, for example -120 for a 120 px
                // header, and slides it to 0 over 750 ms. Removing the listener makes this run on
                // the first layout only.
                int height = binding.homeHeader.baseLayout.getHeight() * - 1;
                binding.homeHeader.baseLayout.setTranslationY(height);
                binding.homeHeader.baseLayout.animate()
                        .translationY(0)
                        .setDuration(750)
                        .start();
                binding.homeHeader.baseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
        };
        binding.homeHeader.baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Moves to the start page once the adapter is set. The DelayedTask is posted 500 ms later
        // on a Handler bound to the current thread's looper.
        binding.viewPager.setCurrentItem(startPage);
        new Handler().postDelayed(new DelayedTask(
                this,
                10
        ), 500L);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on resume and unregistered on pause, so each unregister
        // matches a register; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Saves one fragment tag per tab, in tab order, under fragment_tags, which onCreateView
        // reads back. The per-class key is overwritten when several tabs share a class, as the
        // LoopListFragment tabs do.
        super.onSaveInstanceState(bundle);
        if( fragments != null && !fragments.isEmpty() ) {
            ArrayList<String> tags = null;
            tags = new ArrayList();
            for (int i = 0; i < tabs.size(); i++) {
                String key = tabs.get(i).fragmentClass.toString();
                Fragment child = (ContainerFragment) fragments.get(i);
                // A page not yet added has a null tag, and onCreateView then creates that page
                // anew.
                tags.add(child.getTag());
                bundle.putSerializable(key, child.getTag());
            }
            if (!tags.isEmpty()) {
                bundle.putStringArrayList("fragment_tags", tags);
            }
        }
        // Saved even when there are no pages.
        bundle.putInt("current_position", currentPosition);
    }

    @Override
    public void onBackStackChanged() {
    }
    @Override
    public void dispatchScheme(SchemeType type, String argument, String method) {
       // A tab requested by name is selected at once, without refresh, when tabs exist; otherwise
       // the name is kept in pendingName for later.
       if (type == SchemeType.REQUEST_NAME_NOTI) {
           if( hasTabs() ) {
               selectTabByName(argument, false);
           }else {
               pendingName = argument;
           }
       }
    }

    @Override
    public void onSchemeNone() {
        // Same forwarding as ConnectivityReceiver: only a current list page receives it.
        UrlHandlerFragment page = currentPage();
        if( page != null ) {
            page.onSchemeNone();
        }
    }

    /**
     * Maps a menu item's name to the LoopTab's fixed index, which is not its position in tabs; for
     * example, FC NEWS gives FC_NEWS and 10. Unknown names give -1 after logging.
     */
    public static int indexOfTab(MenuResult.TabItem item) {
        int index = -1;
        try {
            String name = item.name;
            String replaceName = name.replaceAll("// ", "_").replace("＆", "_").replaceAll(" ", "_");
            LoopTab loopTab = LoopTab.valueOf(replaceName);
            if( loopTab != null ) {
                index = loopTab.index;
            }
        } catch (IllegalArgumentException ex) {
            Logger.instance.log("Unknown name: " + item.name, new Object[0]);
        } catch (Throwable ex) {
            // Any other failure leaves the index at -1.
        }
        return index;
    }
    /**
     * Null until onCreateView inflates it; showMenu checks it to know whether the view exists yet.
     */
    public HomePagerBaseBinding binding = null;
    /**
     * Loaded tabs in display order, index-aligned with fragments and pageStates.
     */
    public ArrayList<LoopTab> tabs = new ArrayList<>();
    /**
     * A tab name requested through dispatchScheme before any tabs were loaded.
     */
    public String pendingName = null;

}
