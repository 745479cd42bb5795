package android.support.v4.media;

import android.content.Context;

import com.dish_web.fc.R;

import java.util.List;

import app.fragment.PlayerListAdapter;

/**
 * The app's small shared helpers. Each list adapter has a family of view types: values() lists
 * the types, viewTypeId(t) is the RecyclerView view type of type t, layoutRes(t) the row layout it
 * inflates and typeOf(ItemSize) the type a holder was created for (the ItemSize keeps it as viewType).
 */
public final class a_2 {

    // HomeListAdapter: 1-9; the feed uses 8, 3 is the movie cell and 9 the padded placeholder.
    public static int[] l() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
    }

    public static int C(int type) {
        return type;
    }

    public static int u(int type) {
        switch (type) {
            case 1: return R.layout.home_next_live_banner_content_layout;
            case 2: return R.layout.photo_content_primary_layout;
            case 3: return R.layout.videos_content_layout;
            case 4: return R.layout.home_vertical_content_layout;
            case 5: return R.layout.home_show_icon_content_layout;
            case 6: return R.layout.photo_content_secondary_layout;
            case 7: return R.layout.home_dummy_vertical_content_layout;
            case 8: return R.layout.home_content_layout;
            default: return R.layout.home_sample_content_layout;
        }
    }

    public static int e(PlayerListAdapter.ItemSize size) {
        return size.viewType;
    }

    // LoopAdapter: 1 a content row, 2 a placeholder row.
    public static int[] m() {
        return new int[]{1, 2};
    }

    public static int D(int type) {
        return type;
    }

    public static int v(int type) {
        return type == 1 ? R.layout.news_content_layout : R.layout.dummy_content_layout;
    }

    public static int f(PlayerListAdapter.ItemSize size) {
        return size.viewType;
    }

    // PhotoAdapter: 1 a 2x2 photo, 2 a pair of photos in a row, 3 a row, 4 a single photo.
    public static int[] n() {
        return new int[]{1, 2, 3, 4};
    }

    public static int E(int type) {
        return type;
    }

    public static int w(int type) {
        return type == 2 || type == 3 ? R.layout.photo_detail_vertical_content_layout : R.layout.photo_detail_normal_content_layout;
    }

    public static int g(PlayerListAdapter.ItemSize size) {
        return size.viewType;
    }

    // PhotoListAdapter (photo list): 1 and 2 alternate, 3 is the placeholder.
    public static int[] o() {
        return new int[]{1, 2, 3};
    }

    public static int F(int type) {
        return type;
    }

    public static int x(int type) {
        return type == 2 ? R.layout.home_movie_content_layout : R.layout.home_medium_banner_content_layout;
    }

    public static int h(PlayerListAdapter.ItemSize size) {
        return size.viewType;
    }

    // EventListAdapter: 1 an event row, 2 a placeholder row.
    public static int[] p() {
        return new int[]{1, 2};
    }

    public static int G(int type) {
        return type;
    }

    public static int y(int type) {
        return type == 1 ? R.layout.shows_content_layout : R.layout.dummy_content_layout;
    }

    public static int i(PlayerListAdapter.ItemSize size) {
        return size.viewType;
    }

    // BlogListAdapter (movies): 1 a movie row, 3 a blank tall row, 4 a placeholder row.
    public static int[] q() {
        return new int[]{1, 3, 4};
    }

    public static int H(int type) {
        return type;
    }

    public static int z(int type) {
        return type == 1 ? R.layout.videos_content_layout : R.layout.dummy_content_layout;
    }

    public static int j(PlayerListAdapter.ItemSize size) {
        return size.viewType;
    }

    // MenuListAdapter: each section is a full-width spacer and its cells. 1 and 4 blank spacers,
    // 2 and 3 featured tiles (left, right), 5 and 6 link cells (left, right), 7 the divider line
    // over the settings cells, 8, 9 and 10 settings cells (left, right, middle).
    public static int[] r() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    public static int I(int type) {
        return type;
    }

    public static int A(int type) {
        switch (type) {
            case 2: return R.layout.menu_list_main_item_left_layout;
            case 3: return R.layout.menu_list_main_item_right_layout;
            case 5: return R.layout.menu_list_link_item_left_layout;
            case 6: return R.layout.menu_list_link_item_right_layout;
            case 7: return R.layout.menu_list_divider_layout;
            case 8: return R.layout.menu_list_other_item_left_layout;
            case 9: return R.layout.menu_list_other_item_right_layout;
            case 10: return R.layout.menu_list_other_item_middle_layout;
            default: return R.layout.dummy_content_layout;
        }
    }

    public static int k(PlayerListAdapter.ItemSize size) {
        return size.viewType;
    }

    // The "movie_auto_play" setting: 1 on, 2 Wi-Fi only, 3 off. d(mode) is the mode's stored
    // value string, b(context, value) the mode a stored value names (0 for none), c the value.
    public static int d(int mode) {
        switch (mode) {
            case 1: return R.string.movie_auto_play_on;
            case 2: return R.string.movie_auto_play_wifi_only;
            default: return R.string.movie_auto_play_off;
        }
    }

    public static int b(Context context, String value) {
        for (int mode = 1; mode <= 3; mode++) {
            if (context.getString(d(mode)).equals(value)) {
                return mode;
            }
        }
        return 0;
    }

    public static String c(Context context, int mode) {
        return context.getString(d(mode));
    }

    /** The 1-based id of the next row: rows already shown plus rows pending plus the offset. */
    public static int K(List<?> pending, int shown, int offset) {
        return pending.size() + shown + offset;
    }

    public static String P(String text, int value) {
        return text + value;
    }

    /** The web pages' link modes: 1 in the app, 2 http in the browser, 3 always the browser. */
    public static int[] s() {
        return new int[]{1, 2, 3};
    }
}
