/*
 * Maps small integer codes to the layouts and strings used by the app's list adapters and the
 * auto-play setting. Each adapter family pairs an array of its type numbers with a layout
 * function, and that function's default branch covers every type it does not name. The auto-play
 * helpers turn a mode into its stored string and back by comparing string resources.
 */
package android.support.v4.media;

import android.content.Context;

import com.dish_web.fc.R;

import java.util.List;

import app.fragment.PlayerListAdapter;

/**
 * The app's small shared helpers. Each list adapter has a family of view types: xxxTypes() lists
 * the types, viewTypeId(t) is the RecyclerView view type of type t, xxxLayout(t) the row layout it
 * inflates and typeOf(ItemSize) the type a holder was created for (the ItemSize keeps it as viewType).
 */
public final class AppHelpers {

    /**
     * View types are the type numbers themselves, so typeOf gives back the same number that was
     * passed here.
     */
    public static int viewTypeId(int type) {
        return type;
    }

    /**
     * Reads the type straight from the ItemSize, with no lookup.
     */
    public static int typeOf(PlayerListAdapter.ItemSize size) {
        return size.viewType;
    }

    // HomeListAdapter (home feed): 1-9; the feed uses 8, 3 is the movie cell and 9 the padded placeholder.
    public static int[] homeFeedTypes() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
    }

    public static int homeFeedLayout(int type) {
        switch (type) {
            case 1: return R.layout.home_next_live_banner_content_layout;
            case 2: return R.layout.photo_content_primary_layout;
            case 3: return R.layout.videos_content_layout;
            case 4: return R.layout.home_vertical_content_layout;
            case 5: return R.layout.home_show_icon_content_layout;
            case 6: return R.layout.photo_content_secondary_layout;
            case 7: return R.layout.home_dummy_vertical_content_layout;
            case 8: return R.layout.home_content_layout;
            // Type 9, and any number outside 1 to 8, gets the sample layout.
            default: return R.layout.home_sample_content_layout;
        }
    }

    // LoopAdapter (news): 1 a content row, 2 a placeholder row.
    public static int[] newsTypes() {
        return new int[]{1, 2};
    }

    public static int newsLayout(int type) {
        // Every type other than 1, not only 2, gets the placeholder layout.
        return type == 1 ? R.layout.news_content_layout : R.layout.dummy_content_layout;
    }

    // PhotoAdapter: 1 a 2x2 photo, 2 a pair of photos in a row, 3 a row, 4 a single photo.
    public static int[] photoTypes() {
        return new int[]{1, 2, 3, 4};
    }

    public static int photoLayout(int type) {
        // Types 2 and 3 share the vertical layout. Type 1, type 4 and any other number use the
        // normal layout.
        return type == 2 || type == 3 ? R.layout.photo_detail_vertical_content_layout : R.layout.photo_detail_normal_content_layout;
    }

    // PhotoListAdapter (photo albums): 1 and 2 alternate, 3 is the placeholder.
    public static int[] albumTypes() {
        return new int[]{1, 2, 3};
    }

    public static int albumLayout(int type) {
        // Only type 2 uses the movie layout. Type 1, the placeholder 3 and any other number use
        // the medium banner layout.
        return type == 2 ? R.layout.home_movie_content_layout : R.layout.home_medium_banner_content_layout;
    }

    // EventListAdapter: 1 an event row, 2 a placeholder row.
    public static int[] eventTypes() {
        return new int[]{1, 2};
    }

    public static int eventLayout(int type) {
        return type == 1 ? R.layout.shows_content_layout : R.layout.dummy_content_layout;
    }

    // BlogListAdapter (movies): 1 a movie row, 3 a blank tall row, 4 a placeholder row.
    public static int[] movieTypes() {
        return new int[]{1, 3, 4};
    }

    public static int movieLayout(int type) {
        // Types 3 and 4 both get the placeholder layout here.
        return type == 1 ? R.layout.videos_content_layout : R.layout.dummy_content_layout;
    }

    // MenuListAdapter: each section is a full-width spacer and its cells. 1 and 4 blank spacers,
    // 2 and 3 featured tiles (left, right), 5 and 6 link cells (left, right), 7 the divider line
    // over the settings cells, 8, 9 and 10 settings cells (left, right, middle).
    public static int[] menuTypes() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }

    public static int menuLayout(int type) {
        switch (type) {
            case 2: return R.layout.menu_list_main_item_left_layout;
            case 3: return R.layout.menu_list_main_item_right_layout;
            case 5: return R.layout.menu_list_link_item_left_layout;
            case 6: return R.layout.menu_list_link_item_right_layout;
            case 7: return R.layout.menu_list_divider_layout;
            case 8: return R.layout.menu_list_other_item_left_layout;
            case 9: return R.layout.menu_list_other_item_right_layout;
            case 10: return R.layout.menu_list_other_item_middle_layout;
            // The blank spacers 1 and 4, and any unknown type, inflate the placeholder layout.
            default: return R.layout.dummy_content_layout;
        }
    }

    // The "movie_auto_play" setting: 1 on, 2 Wi-Fi only, 3 off.

    /** The string resource of the mode's stored value. */
    public static int autoPlayValueRes(int mode) {
        switch (mode) {
            case 1: return R.string.movie_auto_play_on;
            case 2: return R.string.movie_auto_play_wifi_only;
            // Any mode other than 1 or 2, including 0, maps to the off value.
            default: return R.string.movie_auto_play_off;
        }
    }

    /** The mode a stored value names, 0 for none. */
    public static int autoPlayModeOf(Context context, String value) {
        // Tries the modes in order and returns the first one whose string equals the value. A null
        // value, or one that matches no mode, gives 0.
        for (int mode = 1; mode <= 3; mode++) {
            if (context.getString(autoPlayValueRes(mode)).equals(value)) {
                return mode;
            }
        }
        return 0;
    }

    /** The mode's stored value. */
    public static String autoPlayValue(Context context, int mode) {
        // autoPlayValue(context, autoPlayModeOf(context, v)) gives v back for any stored value. An
        // unknown v comes back as the off value.
        return context.getString(autoPlayValueRes(mode));
    }

    /** The 1-based id of the next row: rows already shown plus rows pending plus the offset. */
    public static int nextRowId(List<?> pending, int shown, int offset) {
        // For 2 pending rows, 10 shown and an offset of 1, the result is 13.
        return pending.size() + shown + offset;
    }

    public static String concat(String text, int value) {
        // Plain string concatenation: concat("row", 5) is "row5", and a null text gives "null5".
        return text + value;
    }

    /** The web pages' link modes: 1 in the app, 2 http in the browser, 3 always the browser. */
    public static int[] linkModes() {
        return new int[]{1, 2, 3};
    }
}
