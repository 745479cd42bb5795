/*
 * Checks how MenuListFragment turns a MenuResult into regular and featured grid rows, and how
 * MenuListAdapter inflates, sizes, binds and routes taps for each row by its view type. The first
 * test works on the built lists alone. The adapter tests run the adapter inside a real
 * RecyclerView on a Robolectric activity, so rows are created, measured and clicked as on a
 * device. The static helpers build visible entries and flatten built rows into view types and ids
 * that can be compared as plain lists.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fragment.BaseItem;
import app.model.MenuResult;
import app.ui.MenuItemListener;
import jp.co.jalmevel.emtgapp.FragmentHost;

/** The menu's item order and ids, and its adapter's type table from view type to row and tap. */
@RunWith(RobolectricTestRunner.class)
public class MenuListRulesTest {

    /**
     * Builds a visible entry whose name doubles as its title, so a row's title text shows which
     * entry it holds.
     */
    static MenuResult.TabItem item(String name, int order) {
        MenuResult.TabItem item = new MenuResult.TabItem();
        item.name = name;
        item.title = name;
        item.order = order;
        item.visible = true;
        return item;
    }

    /**
     * Reads each row's view type. The cast holds because the builders add only MenuGridItem rows
     * here; any other BaseItem would throw ClassCastException.
     */
    static List<Integer> types(List<BaseItem> items) {
        List<Integer> out = new ArrayList<>();
        for (BaseItem i : items) out.add(((MenuGridItem) i).viewType);
        return out;
    }

    /**
     * Same walk as types, over item ids. Spacer rows carry id 0 in the expected lists.
     */
    static List<Integer> ids(List<BaseItem> items) {
        List<Integer> out = new ArrayList<>();
        for (BaseItem i : items) out.add(((MenuGridItem) i).itemId);
        return out;
    }

    @Test
    public void regularItemsComeInOrderedPairsBetweenSpacersWithGrowingIds() {
        // Featured, hidden and excluded entries are mixed in and the rest are given out of order,
        // so one build shows both filtering and sorting.
        MenuResult.TabItem featured = item("featured", 0);
        featured.featured = true;
        MenuResult.TabItem hidden = item("hidden", 0);
        hidden.visible = false;
        MenuResult.TabItem excluded = item("excluded", 0);
        excluded.excluded = true;
        MenuResult menu = new MenuResult(Arrays.asList(item("c", 3), item("a", 1), featured, hidden,
                item("b", 2), excluded, item("e", 5), item("d", 4)));

        MenuListFragment fragment = new MenuListFragment();
        fragment.buildRegularItems(menu);

        // The five regular entries, sorted by order, come as a spacer (type 4) followed by a
        // type-5 and type-6 pair: a,b then c,d then e. The last block therefore has a type-5 row
        // and no type-6 row.
        assertEquals(Arrays.asList(4, 5, 6, 4, 5, 6, 4, 5), types(fragment.regularItems));
        // Spacers keep id 0, while entry ids grow by one more each step: 101, 103 (+2), 106 (+3),
        // 110 (+4), 115 (+5).
        assertEquals(Arrays.asList(0, 101, 103, 0, 106, 110, 0, 115), ids(fragment.regularItems));
        List<String> titles = new ArrayList<>();
        for (BaseItem i : fragment.regularItems) {
            MenuGridItem m = (MenuGridItem) i;
            // Spacer rows have no entry, so only entry rows contribute a title.
            if (m.item != null) titles.add(m.title.text);
        }
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), titles);

        // Only the featured entry becomes a featured row, with type 2 and id 1; the hidden and
        // excluded entries are left out here too.
        fragment.buildFeaturedItems(menu);
        assertEquals(Arrays.asList(2), types(fragment.featuredItems));
        assertEquals(Arrays.asList(1), ids(fragment.featuredItems));
    }

    @Test
    public void rowsBindByTheirTypeAndRouteTapsByKind() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        final List<String> taps = new ArrayList<>();
        MenuListAdapter adapter = new MenuListAdapter(host, host.getLayoutInflater());
        // Two columns on a list 1000 pixels wide give 500-pixel columns, which the height check
        // below depends on.
        adapter.columns = 2;
        adapter.listener = new MenuItemListener() {
            @Override
            public void onMenuItemSelected(int itemId, boolean alternate) {
                taps.add("item " + itemId + " " + alternate);
            }

            @Override
            public void onOtherItemSelected(int itemId) {
                taps.add("other " + itemId);
            }

            @Override
            public void onItemClick(View view, int position) {
            }
        };
        MenuResult.TabItem link = item("News", 1);
        link.membersOnly = true;
        ArrayList<BaseItem> items = new ArrayList<>();
        // The divider has no entry and no title; it and the three tiles after it form the
        // adapter's whole list.
        items.add(new MenuGridItem(null, null, 0, 7, 2, 0.0036F));
        items.add(new MenuGridItem(null, new MenuGridItem.TitleHolder("QR"), 201, 8, 1, 0.1111F));
        items.add(new MenuGridItem(null, new MenuGridItem.TitleHolder("Settings"), 206, 9, 1, 0.1111F));
        items.add(new MenuGridItem(link, new MenuGridItem.TitleHolder("News"), 101, 5, 1, 0.1111F));
        adapter.setItems(items);

        RecyclerView list = new RecyclerView(host);
        GridLayoutManager layout = new GridLayoutManager(host, 2);
        // The span lookup reads each row's own spanSize, so the divider fills a whole row and the
        // tiles sit two to a row.
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((MenuGridItem) items.get(position)).spanSize;
            }
        });
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        host.setContentView(list);
        // Measuring and laying out with exact sizes makes RecyclerView create and bind its
        // holders. Without this, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);

        View divider = list.findViewHolderForAdapterPosition(0).itemView;
        // A divider row has no tappable item view.
        assertNull(divider.findViewById(R.id.menu_list_item_view));
        View qr = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("QR", ((TextView) qr.findViewById(R.id.menu_list_other_item_category)).getText().toString());
        // Tile height is the column width times the row's ratio: 500 × 0.1111 = 55.55, which the
        // int cast truncates to 55.
        assertEquals((int) (500 * 0.1111F), qr.getLayoutParams().height);
        View news = list.findViewHolderForAdapterPosition(3).itemView;
        // A row with an entry binds its title into the link layout's category text, not the
        // other-item text.
        assertEquals("News", ((TextView) news.findViewById(R.id.menu_list_link_item_category)).getText().toString());

        qr.findViewById(R.id.menu_list_item_view).performClick();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.menu_list_item_view).performClick();
        news.findViewById(R.id.menu_list_item_view).performClick();
        // Rows without an entry reach onOtherItemSelected with their id. The members-only entry
        // reaches onMenuItemSelected with alternate set to true.
        assertEquals(Arrays.asList("other 201", "other 206", "item 101 true"), taps);
    }

    @Test
    public void imageTileWithoutAnEntryIsLeftUnbound() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        MenuListAdapter adapter = new MenuListAdapter(host, host.getLayoutInflater());
        adapter.columns = 2;
        // A single image tile (type 2) with no entry.
        adapter.setItems(new ArrayList<BaseItem>(Arrays.asList(new MenuGridItem(null, null, 1, 2, 1, 0.8333F))));
        // Creating and binding the holder directly skips the RecyclerView. Type 2's layout must
        // still contain menu_list_item_view, or the lookup below would return null.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 2);
        adapter.onBindViewHolder(holder, 0);
        // Binding without an entry sets no click listener, so a tap on such a tile reaches no
        // listener.
        assertFalse(holder.itemView.findViewById(R.id.menu_list_item_view).hasOnClickListeners());
    }
}
