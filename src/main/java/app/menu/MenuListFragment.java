/*
 * Shows the member menu as two two-column grids. The main grid holds featured and regular menu
 * entries, and the settings grid holds fixed links. A MenuPresenter fetch delivers its MenuResult
 * through showMenu, which caches it in AppConfig, rebuilds the item lists and, unless a reload is
 * pending, hands them to the adapters created in onCreateView. Taps return through itemListener:
 * onMenuItemSelected resolves menu ids to a tab page or a URL, and onOtherItemSelected runs the
 * settings actions for ids above 200. onResume starts a fetch when nothing is cached or a reload
 * was asked for, and registers the push callback that drives the notice badge.
 */
package app.menu;

import app.util.AppConfig;
import app.content.MenuPresenter;
import app.databinding.IconTitleBaseBinding;
import app.databinding.SnsRecyclerBaseBinding;
import app.fragment.BaseItem;
import app.fragment.LoopFragment;
import app.fragment.PlayerListAdapter;
import app.fragment.SchemeFragment;
import app.fragment.UrlHandlerFragment;
import app.log.Logger;
import app.model.FeaturedItemComparator;
import app.model.MenuResult;
import app.model.RegularItemComparator;
import crypto.keystore.PreferenceStore;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

import app.callback.BackHandler;
import app.callback.BackPressListener;
import app.ui.MenuItemListener;
import view.MenuView;
import app.callback.NavigationHost;

public class MenuListFragment extends UrlHandlerFragment implements MenuView, BackHandler, BackPressListener, NavigationHost {
    public static final int defaultCode = 0;
    public MenuItemListener itemListener;
    public EMTGApplication app;
    public SnsRecyclerBaseBinding binding;
    public IconTitleBaseBinding headerBinding;
    public PreferenceStore preferences;
    public RecyclerView.LayoutManager mainLayoutManager;
    public RecyclerView.LayoutManager subLayoutManager;
    public PlayerListAdapter mainAdapter;
    public PlayerListAdapter subAdapter;
    /**
     * Copied from showMenu's flag; while it is true, a network-up event in onNetworkChanged starts
     * a new fetch.
     */
    public boolean pendingReload;
    public ArrayList<BaseItem> featuredItems;
    public ArrayList<BaseItem> regularItems;
    public ArrayList<BaseItem> extraItems;
    /**
     * featuredItems, regularItems and extraItems joined in that order; the main adapter shows this
     * list, and onMenuItemSelected searches it for ids 1 to 100.
     */
    public ArrayList<BaseItem> mainEntries;
    public ArrayList<BaseItem> unusedItems;
    public ArrayList<BaseItem> alternateItems;
    public ArrayList<BaseItem> settingsItems;
    /**
     * Copy of settingsItems given to the settings adapter; it is refilled only by showMenu without
     * a pending reload and by onCreateView when empty.
     */
    public ArrayList<BaseItem> settingsEntries;
    /**
     * Running id for regular entries. It starts at 100 and only grows, by at least 1 per entry, so
     * every id it hands out is above 100 and ids keep climbing across rebuilds.
     */
    public int nextItemId;
    public MenuPresenter menuLoader;
    public EMTGApplication.Callback menuCallback;

    public MenuListFragment() {
        itemListener = new MenuItemListener() {
            @Override
            public void onMenuItemSelected(int itemId, boolean alternate) {
                CustomBottomNavigationViewBar.Tab tab = CustomBottomNavigationViewBar.Tab.HOME;
                // Ids above 100 are regular or alternate entries, ids 1 to 100 go to the main-list
                // search below, and 0 or less, the id every spacer carries, does nothing.
                if (100 < itemId) {
                    ArrayList<BaseItem> items = alternate ? MenuListFragment.this.alternateItems : MenuListFragment.this.regularItems;
                    MenuResult.TabItem menuItem = null;

                    // Linear search where the first entry with a matching id wins, so a duplicate
                    // id hides any later entry.
                    for(int i = 0; i < items.size(); ++i) {
                        // The cast assumes the list holds only MenuGridItem. Any other BaseItem here
                        // throws ClassCastException.
                        MenuGridItem item = (MenuGridItem) items.get(i);
                        if (item.itemId == itemId) {
                            menuItem = item.item;
                            break;
                        }
                    }

                    if (menuItem != null) {
                        // A fixed-tab entry stays inside HOME: an indexOfTab result of -1 just
                        // shows the tab, and any other result selects that page.
                        if (menuItem.fixedTab) {
                            int indexOfTab = LoopFragment.indexOfTab(menuItem);
                            MainActivity mainActivity = (MainActivity) MenuListFragment.this.getActivity();
                            if (-1 == indexOfTab) {
                                mainActivity.clickTabAndShow(tab);
                            } else {
                                mainActivity.clickTabAndSelect(tab, indexOfTab);
                            }
                        } else {
                            MenuListFragment.this.handleUrl(menuItem.url, null);
                        }
                    } else {
                        // Reached when no entry has this id, for example a tap from a list whose
                        // ids a rebuild has since replaced.
                        Logger.instance.log("MenuInfo is nothing itemid =" + itemId, new Object[0]);
                    }
                } else if (itemId > 0) {
                    MenuResult.TabItem menuInfo = null;

                    for(int i = 0; i < MenuListFragment.this.mainEntries.size(); ++i) {
                        MenuGridItem item = (MenuGridItem) MenuListFragment.this.mainEntries.get(i);
                        if (item.itemId == itemId) {
                            menuInfo = item.item;
                            break;
                        }
                    }

                    if (menuInfo != null) {
                        // A non-fixed item only opens its URL, as in the branch above; selecting
                        // HOME would hide the page it opens.
                        int indexOfTab = -1;
                        // Only fixed-tab entries go on to the tab switch below.
                        if (menuInfo.fixedTab) {
                            indexOfTab = LoopFragment.indexOfTab(menuInfo);
                        } else {
                            MenuListFragment.this.handleUrl(menuInfo.url, null);
                            return;
                        }

                        MainActivity mainActivity = (MainActivity) MenuListFragment.this.getActivity();
                        if (-1 == indexOfTab) {
                            mainActivity.clickTabAndShow(tab);
                        } else {
                            mainActivity.clickTabAndSelect(tab, indexOfTab);
                        }
                    } else {
                        Logger.instance.log("MenuInfo is nothing itemid =" + itemId, new Object[0]);
                    }
                }

            }

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onOtherItemSelected(int itemId) {
                // Only ids above 200 act; the settings grid uses 201 to 206, and any other id
                // reaches the default and returns.
                if (200 < itemId) {
                    Fragment fragment;
                    switch (itemId) {
                        case 201:
                            Context context = MenuListFragment.this.getContext();
                            // Without camera permission this asks for it with request code 4 and
                            // returns, so this tap does not open the scanner.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                MenuListFragment.this.requestPermissions(new String[]{"android.permission.CAMERA"}, 4);
                                return;
                            }

                            fragment = new ScannerFragment();
                            break;
                        case 202:
                            MenuListFragment.this.handleUrl("https://fc.artist.example/feat/privacy", null);
                            return;
                        case 203:
                            MenuListFragment.this.handleUrl("https://fc.artist.example/faq/", null);
                            return;
                        case 204:
                            MenuListFragment.this.handleUrl("https://fc.artist.example/feat/terms", null);
                            return;
                        case 205:
                            MenuListFragment.this.handleUrl("https://fc.artist.example/feat/deals", null);
                            return;
                        case 206:
                            fragment = new SettingsFragment();
                            fragment.setArguments(new Bundle());
                            break;
                        default:
                            return;
                    }

                    // Only the two fragment cases, the scanner and settings, reach here, because
                    // the URL cases return after handleUrl.
                    MenuListFragment.this.navigate(fragment, 3, true);
                }
            }
        };
        mainLayoutManager = null;
        subLayoutManager = null;
        mainAdapter = null;
        subAdapter = null;
        pendingReload = false;
        featuredItems = new ArrayList<BaseItem>();
        regularItems = new ArrayList<BaseItem>();
        extraItems = new ArrayList<BaseItem>();
        mainEntries = new ArrayList<BaseItem>();
        unusedItems = new ArrayList<BaseItem>();
        alternateItems = new ArrayList<BaseItem>();
        settingsItems = new ArrayList<BaseItem>();
        settingsEntries = new ArrayList<BaseItem>();
        nextItemId = 100;
        menuCallback = new EMTGApplication.Callback() {
            // A push arrives off the main thread; the shown menu sets its notice badge there.
            @Override
            public void refreshBadgeCount(boolean incoming) {
                binding.getRoot().post(() -> setNoticeSelected(incoming));
            }
        };
    }

    /**
     * Rebuilds regularItems from entries that are visible, not featured and not excluded, each
     * passed through resolveItem and then sorted by RegularItemComparator. A full-width spacer
     * comes first, then one-column cells that pair into rows.
     */
    public final void buildRegularItems(MenuResult menuInfo) {
        regularItems.clear();
        regularItems.add(new MenuGridItem(null, null, 0, 4, 2, 0.1083F));
        List<MenuResult.TabItem> regularList;
        // A null item list leaves only the leading spacer.
        if (menuInfo.items == null) {
            regularList = new ArrayList<>();
        } else {
            ArrayList<MenuResult.TabItem> filtered = new ArrayList<>();
            for (MenuResult.TabItem item : menuInfo.items) {
                if (item.visible && !item.featured && !item.excluded) {
                    filtered.add(menuInfo.resolveItem(item));
                }
            }
            Collections.sort(filtered, new RegularItemComparator(menuInfo));
            regularList = filtered;
        }
        int index = 1;

        for(MenuResult.TabItem item : regularList) {
            // Odd positions get cell type 5 and even ones type 6, so the left and right cells of
            // each row differ, because each row holds two one-column cells.
            boolean isWeighted = index % 2 != 0;
            // The id grows by the position, so from 100 the positions 1, 2, 3 and 4 get ids 101,
            // 103, 106 and 110.
            nextItemId += index;
            // a spacer goes before every second item from the third on
            boolean isOdd = index - 3 >= 0 && (index - 3) % 2 == 0;
            // Positions 3, 5, 7 and so on get a spacer, which puts one full-width spacer between
            // rows: 1 and 2 share the first row, then a spacer, then 3 and 4.
            if (isOdd) {
                regularItems.add(new MenuGridItem(null, null, 0, 4, 2, 0.0666F));
            }

            regularItems.add(new MenuGridItem(item, new MenuGridItem.TitleHolder(item.title), nextItemId, isWeighted ? 5 : 6, 1, 0.1111F));
            ++index;
        }
    }

    /**
     * Rebuilds featuredItems from entries that are featured and visible, resolved and sorted by
     * FeaturedItemComparator, with no spacers; unlike regular entries, the excluded flag does not
     * filter them out.
     */
    public final void buildFeaturedItems(MenuResult menuInfo) {
        featuredItems.clear();
        List<MenuResult.TabItem> featuredList;
        if (menuInfo.items == null) {
            featuredList = new ArrayList<>();
        } else {
            ArrayList<MenuResult.TabItem> filtered = new ArrayList<>();
            for (MenuResult.TabItem item : menuInfo.items) {
                if (item.featured && item.visible) {
                    filtered.add(menuInfo.resolveItem(item));
                }
            }
            Collections.sort(filtered, new FeaturedItemComparator(menuInfo));
            featuredList = filtered;
        }
        for (int i = 0; i < featuredList.size(); i++) {

            MenuResult.TabItem item = featuredList.get(i);
            // Cell types alternate 2, 3, 2, 3 by position, each cell one column wide.
            int type = i % 2 == 0 ? 2 : 3;
            int pos = featuredItems.size();

            // The id comes from nextRowId with the current list size as position, not from
            // nextItemId.
            int id = android.support.v4.media.AppHelpers.nextRowId(unusedItems, pos, 1);
            MenuGridItem menuItem = new MenuGridItem(item, null, id, type, 1, 0.8333F);
            featuredItems.add(menuItem);
        }

    }

    /**
     * Builds the fixed settings grid: three rows of two one-column links, with full-width spacers
     * above, between and below. Ids 201 to 206 match the cases of onOtherItemSelected, and the
     * spacers keep id 0, which no handler acts on.
     */
    public final void buildSettingsItems() {
        settingsItems.clear();
        settingsItems.add(new MenuGridItem(null, null, 0, 7, 2, 0.0036F));
        settingsItems.add(new MenuGridItem(null, null, 0, 4, 2, 0.1388F));
        settingsItems.add(new MenuGridItem(null, new MenuGridItem.TitleHolder(this.getString(R.string.emtg_menu_list_other_item_barcode_reader_title)), 201, 8, 1, 0.1111F));
        settingsItems.add(new MenuGridItem(null, new MenuGridItem.TitleHolder(this.getString(R.string.emtg_menu_list_other_item_settings_title)), 206, 9, 1, 0.1111F));
        settingsItems.add(new MenuGridItem(null, null, 0, 4, 2, 0.0666F));
        settingsItems.add(new MenuGridItem(null, new MenuGridItem.TitleHolder(this.getString(R.string.emtg_menu_list_other_item_privacy_policy_title)), 202, 8, 1, 0.1111F));
        settingsItems.add(new MenuGridItem(null, new MenuGridItem.TitleHolder(this.getString(R.string.emtg_menu_list_other_item_membership_contract_title)), 204, 9, 1, 0.1111F));
        settingsItems.add(new MenuGridItem(null, null, 0, 4, 2, 0.0666F));
        settingsItems.add(new MenuGridItem(null, new MenuGridItem.TitleHolder(this.getString(R.string.emtg_menu_list_other_item_help_title)), 203, 8, 1, 0.1111F));
        settingsItems.add(new MenuGridItem(null, new MenuGridItem.TitleHolder(this.getString(R.string.emtg_menu_list_other_item_specified_commercial_transaction_law_title)), 205, 9, 1, 0.1111F));
        settingsItems.add(new MenuGridItem(null, null, 0, 4, 2, 0.4183F));
    }

    @Override
    public void showMenu(MenuResult menuInfo, boolean flag) {
        // The flag is stored both here and in AppConfig, so onNetworkChanged and a later onResume
        // can each start a refetch.
        pendingReload = flag;
        AppConfig config = AppConfig.instance;
        config.menuResult = menuInfo;
        config.reloadRequired = flag;
        buildFeaturedItems(menuInfo);
        buildRegularItems(menuInfo);
        buildSettingsItems();
        // With a reload pending, the adapters keep their previous entries. Otherwise both entry
        // lists are replaced and pushed to the adapters, which exist only after onCreateView has
        // run.
        if (!flag) {
            mainEntries.clear();
            mainEntries.addAll(featuredItems);
            mainEntries.addAll(regularItems);
            mainEntries.addAll(extraItems);
            settingsEntries.clear();
            settingsEntries.addAll(settingsItems);
            mainAdapter.setItems(mainEntries);
            subAdapter.setItems(settingsEntries);
        }

    }

    @Override
    public void setNavigationVisible(boolean flag) {
    }

    @Override
    public void onNetworkChanged(boolean flag) {
        // Refetches only when the network is back and the last result asked for a reload.
        if (flag && pendingReload) {
            startLoader();
        }

    }

    @Override
    public void onHideSplash(boolean flag) {
    }

    @Override
    public void setNavigationActive(boolean flag) {
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public boolean onBackPressed() {
        // Returning false means this fragment never consumes a back press.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_menu_list, container, false, null);
        // Either entry list being empty, as on first creation, triggers a fill from the menu
        // cached in AppConfig; with no cached menu, the lists get whatever was last built,
        // possibly nothing, until showMenu delivers a result.
        if (mainEntries.isEmpty() || settingsEntries.isEmpty()) {
            AppConfig config = AppConfig.instance;
            MenuResult menuInfo = config.menuResult;
            if (menuInfo != null) {
                buildFeaturedItems(menuInfo);
                buildRegularItems(config.menuResult);
                buildSettingsItems();
            }

            mainEntries.addAll(featuredItems);
            mainEntries.addAll(regularItems);
            mainEntries.addAll(extraItems);
            settingsEntries.addAll(settingsItems);
        }

        RecyclerView mainRecyclerView = binding.primaryRecyclerView;
        // Two columns: one-column cells sit in pairs and span-2 cells fill a row, using the span
        // that MainSpanSizeLookup reads from each MenuGridItem.
        mainLayoutManager = new GridLayoutManager(this.getContext(), 2);
        GridLayoutManager manager = (GridLayoutManager) mainLayoutManager;
        manager.setSpanSizeLookup(new MainSpanSizeLookup(this));
        mainRecyclerView.setLayoutManager(mainLayoutManager);
        mainAdapter = new MenuListAdapter(this.getContext().getApplicationContext(), inflater);
        mainAdapter.columns = 2;
        // Taps from both grids report to the same itemListener.
        mainAdapter.listener = itemListener;
        mainAdapter.setItems(mainEntries);
        mainRecyclerView.setAdapter(mainAdapter);
        RecyclerView subRecyclerView = binding.secondaryRecyclerView;
        subLayoutManager = new GridLayoutManager(this.getContext(), 2);
        GridLayoutManager subManager = (GridLayoutManager) subLayoutManager;
        subManager.setSpanSizeLookup(new SubSpanSizeLookup(this));
        subRecyclerView.setLayoutManager(subLayoutManager);
        subAdapter = new MenuListAdapter(this.getContext(), inflater);
        subAdapter.columns = 2;
        subAdapter.listener = itemListener;
        subAdapter.setItems(settingsEntries);
        subRecyclerView.setAdapter(subAdapter);

        binding.headerView.findViewById(R.id.logo).setOnClickListener(new HomeClickListener(this));
        ViewGroup menuHeader = (ViewGroup) binding.headerView.findViewById(R.id.menu_header_item_base_layout);
        // The header slot is optional; without it no header binding or notice click listener is
        // created.
        if (menuHeader != null) {
            headerBinding = DataBindingUtil.inflate(inflater, R.layout.menu_header_item_view, menuHeader, true, null);
            headerBinding.titleView.setText(this.getString(R.string.label_notice));
            headerBinding.getRoot().setOnClickListener(new NoticeClickListener(this));
        }

        binding.snsLogoLayout.setVisibility(View.VISIBLE);
        // Indices 0 to 3 pick which page SocialLinkClickListener opens for each logo.
        binding.snsLogoTwitter.setOnClickListener(new SocialLinkClickListener(this, 0));
        binding.snsLogoInstagram.setOnClickListener(new SocialLinkClickListener(this, 1));
        binding.snsLogoBlog.setOnClickListener(new SocialLinkClickListener(this, 2));
        binding.snsLogoStreaming.setOnClickListener(new SocialLinkClickListener(this, 3));
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app and preferences are set here because onResume and onPause use them, and onCreate
        // runs before either.
        app = ((EMTGApplication) this.getActivity().getApplication());
        preferences = new PreferenceStore(this.getContext().getApplicationContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (menuLoader != null) {

            // Drops the presenter's reference to this fragment once it is detached.
            menuLoader.view = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the push callback, so badge updates reach the fragment only between onResume
        // and onPause.
        app.callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig config = AppConfig.instance;
        // Fetches when nothing is cached yet or the last result asked for a reload.
        if (config.menuResult == null || config.reloadRequired) {
            startLoader();
        }

        // The badge first shows the stored push flag, or false if it was never written, and then
        // the callback is registered for later pushes.
        boolean incoming = preferences.statePrefs.getBoolean("push_notification_incoming", false);
        setNoticeSelected(incoming);
        app.callback = menuCallback;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void startLoader() {
        // Each call builds a fresh presenter and sets its view before fetchMenu, so the presenter
        // has its target when the fetch starts.
        menuLoader = new MenuPresenter(((EMTGApplication) this.getActivity().getApplication()).getApiClient());
        menuLoader.view = this;
        menuLoader.fetchMenu();
    }

    public void setNoticeSelected(boolean isSelected) {
        headerBinding.iconView.setSelected(isSelected);
    }

    @Override
    public void dispatchScheme(SchemeFragment.SchemeType type, String path, String param) {
    }
}
