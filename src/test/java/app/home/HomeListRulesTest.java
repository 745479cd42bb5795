/*
 * Checks the home tab's rules on objects built directly, with no running server. It covers the tab
 * list and header neighbours built from a menu in the shared config, and the page keys of two list
 * fragments. It also covers the layout each adapter picks for a row type and whether a rebound row
 * drops its click listener. It ends with the album grid's cells and their link to the full-screen
 * pager. The menu and row-binding helpers defined here are also used by other test classes. The
 * menu placed in the shared config is cleared after every test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.AnimationMode;
import app.fragment.BaseItem;
import app.fragment.LoopFragment;
import app.fragment.LoopFragment.LoopTab;
import app.fragment.PlayerListAdapter;
import app.model.BlogContent;
import app.model.EventContentModel;
import app.model.HomeContentModel;
import app.model.MenuResult;
import app.util.AppConfig;
import jp.co.jalmevel.emtgapp.FragmentHost;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import model.PhotoData;

/**
 * The rules the home tab rests on: the tab order from the menu and the header's wrap-around, the
 * list page keys, the adapters' view-type tables, and the album grid's position return.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListRulesTest {

    /**
     * Builds one menu entry; order sets its place after sorting, and visible false drops it from
     * the tabs.
     */
    static MenuResult.TabItem tab(String name, int order, boolean visible) {
        MenuResult.TabItem item = new MenuResult.TabItem();
        item.name = name;
        item.order = order;
        item.visible = visible;
        return item;
    }

    @After
    public void clearMenu() {
        // AppConfig.instance is shared across test classes, so a menu left here would change the
        // tabs that other tests see.
        AppConfig.instance.menuResult = null;
    }

    @Test
    public void tabsFollowTheMenuOrderAndTheHeaderWrapsAround() {
        AppConfig.instance.menuResult = new MenuResult(Arrays.asList(
                tab("PHOTO", 3, true), tab("HOME", 1, true), tab("LIVE EVENT", 2, true),
                tab("UNKNOWN", 0, true), tab("NEWS", 4, false)));
        LoopFragment fragment = new LoopFragment();
        // loadTabs reads the menu set just above from the shared config.
        fragment.loadTabs();

        // Hidden and unknown items are left out; the rest keep the menu's order.
        assertEquals(Arrays.asList(LoopTab.HOME, LoopTab.LIVE_EVENT, LoopTab.PHOTO), fragment.tabs);
        // tabTitle gives the menu's name with its space, not the enum constant's name.
        assertEquals("LIVE EVENT", fragment.tabTitle(1));
        // Index 3 is past the three tabs, so tabAt yields INVALID instead of throwing.
        assertSame(LoopTab.INVALID, fragment.tabAt(3));

        // The header's neighbours wrap around: from 0 the previous tab is the last index 2 and the
        // next is 1; from 2 the next wraps to 0 and the previous is 1.
        fragment.currentPosition = 0;
        assertEquals(2, fragment.prevTabIndex());
        assertEquals(1, fragment.nextTabIndex());
        fragment.currentPosition = 2;
        assertEquals(0, fragment.nextTabIndex());
        assertEquals(1, fragment.prevTabIndex());
    }

    @Test
    public void listPagesAskForNumberedPagesFromTheFirst() {
        // A new fragment asks for key 1 while pageIndex is 0, and one refresh moves it to key 2.
        LiveFragment live = new LiveFragment();
        assertEquals("1", live.getPageKey());
        live.refreshItems();
        assertEquals("2", live.getPageKey());
        // A reload starts over from the first page and skips the cache.
        live.reloadList();
        assertEquals(0, live.pageIndex);
        assertEquals("1", live.getPageKey());

        // The home feed's first page is the top list (-1), its next page is page 2.
        HomeFragment home = new HomeFragment();
        // resetPaging returns this feed to -1, whereas reloadList returns the live list to 0.
        assertEquals(-1, home.pageIndex);
        home.refreshItems();
        assertEquals("2", home.getPageKey());
        home.resetPaging();
        assertEquals(-1, home.pageIndex);
    }

    /**
     * A RecyclerView with a layout manager, so onCreateViewHolder gets a parent like the one it
     * has in the app.
     */
    static RecyclerView parentOf(android.content.Context context) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        return parent;
    }

    /**
     * Runs one item through the adapter the way RecyclerView would: one column, the item as the
     * only entry, animation off, then create by view type and bind position 0. It asserts the
     * layout chosen for that type and returns the bound holder. Fixed 100 by 100 layout params are
     * set before binding, since the parent never lays the row out.
     */
    static RecyclerView.ViewHolder bindFirst(PlayerListAdapter adapter, BaseItem item, int layout) {
        adapter.columns = 1;
        adapter.setItems(new ArrayList<>(Arrays.asList(item)));
        adapter.animationState = AnimationMode.VISIBLE_NO_ANIME;
        RecyclerView parent = parentOf(adapter.context);
        int viewType = adapter.getItemViewType(0);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
        assertEquals(layout, ((PlayerListAdapter.PlayerViewHolder) holder).itemSize.layoutRes);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void viewTypeTablesPickTheRowsAndShowPlaceholders() {
        // A real host activity gives the adapters a context and theme to inflate rows with.
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);

        // The item has no content, so its row uses the dummy layout with the empty thumbnail
        // shown.
        RecyclerView.ViewHolder news = bindFirst(new LoopAdapter(host, inflater), new ContentItem(null, 1, 2), R.layout.dummy_content_layout);
        assertEquals(View.VISIBLE, news.itemView.findViewById(R.id.empty_thumbnail).getVisibility());

        RecyclerView.ViewHolder live = bindFirst(new EventListAdapter(host, inflater), new LiveItem(null, 1, 2), R.layout.dummy_content_layout);
        assertEquals(View.VISIBLE, live.itemView.findViewById(R.id.empty_thumbnail).getVisibility());

        // Blog and photo rows only have their layouts checked; the photo row uses the medium
        // banner layout, not the dummy one.
        bindFirst(new BlogListAdapter(host, inflater), new BlogItem(null, 1, 4), R.layout.dummy_content_layout);
        bindFirst(new PhotoListAdapter(host, inflater), new PhotoItemCell(null, 1, 3), R.layout.home_medium_banner_content_layout);

        // A row of no known type falls back to the dummy layout.
        LoopAdapter empty = new LoopAdapter(host, inflater);
        empty.columns = 1;
        // With no items, position 0 gives type -1, and creating a holder for -1 still yields the
        // dummy layout instead of failing.
        assertEquals(-1, empty.getItemViewType(0));
        assertEquals(R.layout.dummy_content_layout,
                ((PlayerListAdapter.PlayerViewHolder) empty.onCreateViewHolder(parentOf(host), -1)).itemSize.layoutRes);

        // The home feed's placeholder rows (type 8) show the placeholder image.
        RecyclerView.ViewHolder home = bindFirst(new HomeListAdapter(host, inflater), new HomeItem(null, 1, 8), R.layout.home_content_layout);
        assertEquals(View.VISIBLE, home.itemView.findViewById(R.id.empty_thumbnail).getVisibility());
    }

    /** Binds the second item to the row the first was bound to, as a recycled row is; returns the row. */
    static View rebind(PlayerListAdapter adapter, BaseItem first, BaseItem second, int layout) {
        // The first item has a picture, so its bind must set a click listener; the second bind
        // then shows whether that listener is taken off.
        RecyclerView.ViewHolder holder = bindFirst(adapter, first, layout);
        assertTrue(holder.itemView.hasOnClickListeners());
        // Same holder, new list: this is how a recycled row receives content and must not keep the
        // previous row's listener.
        adapter.setItems(new ArrayList<>(Arrays.asList(second)));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.empty_thumbnail).getVisibility());
        return holder.itemView;
    }

    @Test
    public void rowsWithoutContentShowThePlaceholderAndOpenNothing() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);
        // Only the first item of each pair gets this picture; the second has no content, so the
        // rebound row must show the placeholder and lose its listener.
        String picture = "https://img.example/1.jpg";

        EventContentModel.EventContentItem news = new EventContentModel.EventContentItem(new EmtgNewsResponse());
        news.thumbnail = picture;
        assertFalse(rebind(new LoopAdapter(host, inflater), new ContentItem(news, 1, 1),
                new ContentItem(new EventContentModel.EventContentItem(new EmtgNewsResponse()), 2, 1),
                R.layout.news_content_layout).hasOnClickListeners());

        // The second photo gets an empty image list, which counts as having no content.
        ArrayList<EmtgPhotoResponse.Images> images = new ArrayList<>(Arrays.asList(new EmtgPhotoResponse.Images(picture, "")));
        assertFalse(rebind(new PhotoListAdapter(host, inflater),
                new PhotoItemCell(new PhotoData("1", "", "", "", "", "", "", images, true), 1, 1),
                new PhotoItemCell(new PhotoData("2", "", "", "", "", "", "", new ArrayList<>(), true), 2, 1),
                R.layout.home_medium_banner_content_layout).hasOnClickListeners());

        BlogContent movie = new BlogContent("1", "", "", "", "", "", "");
        movie.thumbnailUrl = picture;
        assertFalse(rebind(new BlogListAdapter(host, inflater), new BlogItem(movie, 1, 1),
                new BlogItem(new BlogContent("2", "", "", "", "", "", ""), 2, 1),
                R.layout.videos_content_layout).hasOnClickListeners());

        HomeContentModel.HomeContentItem top = new HomeContentModel.HomeContentItem(new EmtgTopResponse());
        top.thumbnail = picture;
        // For the home feed, null content after a row with content must also clear the listener.
        assertFalse(rebind(new HomeListAdapter(host, inflater), new HomeItem(top, 1, 8), new HomeItem(null, 2, 8),
                R.layout.home_content_layout).hasOnClickListeners());

        // A home movie cell with no content shows the placeholder.
        RecyclerView.ViewHolder cell = bindFirst(new HomeListAdapter(host, inflater), new HomeItem(null, 1, 3), R.layout.videos_content_layout);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.empty_thumbnail).getVisibility());
    }

    @Test
    public void albumGridLaysOutThePhotosAndTakesBackThePagerPosition() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        ArrayList<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            photos.add(new PhotoItem("https://img.example/" + i + ".jpg", "caption " + i));
        }
        PhotoDetailFragment grid = PhotoDetailFragment.newInstance("Album", "2020-01-02 10:00:00", photos);
        // commitNow attaches the fragment at once, so its binding and display items exist for the
        // asserts.
        host.getSupportFragmentManager().beginTransaction().add(host.frameId, grid).commitNow();

        assertEquals("Album", grid.binding.titleText.getText().toString());
        // The subtitle is reformatted from the given timestamp, not shown as it was passed.
        assertEquals("2020.01.02 THU", grid.binding.subtitleText.getText().toString());
        // A large cell, a pair holding photos 1 and 2, then single cells; position 3 is a spacer.
        ArrayList<Integer> types = new ArrayList<>();
        for (Object cell : grid.displayItems) {
            types.add(((PhotoCell) cell).viewType);
        }
        // Four cells hold five photos, because one cell holds two.
        assertEquals(Arrays.asList(1, 2, 4, 4), types);
        assertEquals(2, ((PhotoCell) grid.displayItems.get(1)).children.size());

        // Paging the full-screen pager to photo 3 moves the grid to the cell that holds it.
        PhotoPagerFragment pager = new PhotoPagerFragment();
        // The grid is set both as the target fragment and in the pager's own field before any page
        // is selected.
        pager.setTargetFragment(grid, 10001);
        pager.targetFragment = grid;
        // The listener is built on the pager alone and still moves the grid, so it reaches the
        // grid through the pager.
        new FullscreenPageListener(pager).onPageSelected(3);
        assertEquals(3, grid.currentPosition);
        // getListPosition is given 4 for photo index 3. Cell 0 holds one photo and cell 1 holds
        // two, so the fourth photo lands in cell 2.
        assertEquals(2, PhotoDetailFragment.getListPosition(grid, grid.currentPosition + 1));

        // Each page of the pager shows one photo.
        PhotoPagerFragment.PhotoPagerAdapter pages = pager.new PhotoPagerAdapter(grid, grid.photos);
        assertEquals(5, pages.getCount());
        assertNotNull(pages.getItem(1).getArguments());
        // Each page's arguments hold the same photo object as the grid, under the key images_data.
        assertSame(grid.photos.get(1), pages.getItem(1).getArguments().getSerializable("images_data"));
    }
}
