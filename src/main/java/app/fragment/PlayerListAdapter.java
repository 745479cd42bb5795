/*
 * Base RecyclerView adapter for a grid of items that can hold inline video players. Items live in
 * one list and are counted only once animationState leaves INVISIBLE; onBindViewHolder is left
 * empty to be overridden, and onCreateViewHolder here only sizes columns and returns null. Player
 * views are registered by item index in playerViews, and setCurrentPlayer starts the chosen one
 * through a static PlayerManager shared by all adapters; releaseAll and detachPlayerView drop
 * registrations as views go away. Helpers run the first-show entrance animation, load thumbnails
 * with shape-based placeholders, and format date text with a styled weekday.
 */
package app.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;
import app.player.PlayerManager;
import app.common.AnimationMode;
import app.ui.SelectionListener;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.jalmevel.emtgapp.utils.GlideReadyListener;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;

public class PlayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so one PlayerManager is shared by every adapter; created on first playback, and
     * released and cleared by releaseAll.
     */
    public static PlayerManager sharedPlayer;

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public final ItemSize itemSize;

        public PlayerViewHolder(View itemView, final ItemSize itemSize) {
            super(itemView);
            this.itemSize = itemSize;
        }
    }

    public SelectionListener listener = null;

    public Context context = null;
    public PlayerItem currentItem = null;
    public LayoutInflater inflater = null;

    /**
     * Holds BaseItem values; elements read back as Object, so getItem casts them.
     */
    public ArrayList<? super BaseItem> items = new ArrayList<>();
    /**
     * Starts INVISIBLE, making getItemCount report 0 until another mode is set.
     */
    public AnimationMode animationState = AnimationMode.INVISIBLE;
    public int columns = 0;
    public int columnWidth = 0;
    public int anchorIndex = -1;
    public int pendingIndex = -1;
    public int lastIndex = -1;
    /**
     * Highest position whose entrance animation has finished; -1 means none, and setItems and
     * clearItems reset it.
     */
    public int animatedUpTo = -1;
    public int animationDuration = 0;
    public int screenHeight = 0;

    public boolean autoPlay = true;
    /**
     * Index of the last player passed to setCurrentPlayer, set even when playback does not start;
     * -1 after clearItems.
     */
    public int playingIndex = -1;
    public boolean playbackEnabled = false;
    public TextAppearanceSpan highlightSpan = null;


    /**
     * Keyed by item index, one PlayerItem per index; being a ConcurrentHashMap, its key set can be
     * iterated while entries are removed, as releaseAll and detachPlayerView do.
     */
    public Map<Integer, PlayerItem> playerViews = new ConcurrentHashMap<>();

    public PlayerItem getPlayer(int index) {
        return playerViews.get(index);
    }

    public void addPlayer(PlayerItem view) {
        // Any earlier item registered under the same index is replaced.
        if (getPlayer(view.index) == null) {
            playerViews.put(view.index, view);
        } else {
            removePlayer(view.index);
            playerViews.put(view.index, view);
        }
    }

    public void removePlayer(int index) {
        playerViews.remove(index);
    }


    /**
     * Has no equals override, so comparisons with currentItem are by identity.
     */
    public class PlayerItem {
        public StyledPlayerView playerView;
        public String url;
        public int index;

        public PlayerItem(StyledPlayerView playerView, String url, int index) {
            this.playerView = playerView;
            this.url = url;
            this.index = index;
        }
    }

    public class ItemSize {
        public final int viewType;
        public final int layoutRes;

        public ItemSize(int viewType, int layoutRes) {
            this.viewType = viewType;
            this.layoutRes = layoutRes;
        }
    }

    public PlayerListAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;

        // Read once; screenHeight is the starting offset of entrance animations.
        Resources resources = context.getResources();
        animationDuration = resources.getInteger(R.integer.run_enter_animation_set_duration);
        screenHeight = resources.getDisplayMetrics().heightPixels;
    }

    public void setCurrentPlayer(PlayerItem player) {
        // A null player is ignored. playingIndex updates before the identity check, so reselecting
        // the current item only refreshes the index. Playback starts only when autoPlay and
        // playbackEnabled are both true, creating sharedPlayer on demand, and onPlayerSelected
        // runs only then; otherwise currentItem is still replaced.
        if (player == null) {
            return;
        }
        playingIndex = player.index;
        if (currentItem != null && currentItem.equals(player)) {
            return;
        }
        currentItem = player;

        if (autoPlay && playbackEnabled) {
            if (sharedPlayer != null) {
                sharedPlayer.playMedia(context, currentItem.playerView, currentItem.url, true, true);
            } else {
                sharedPlayer = new PlayerManager();
                sharedPlayer.playMedia(context, currentItem.playerView, currentItem.url, true, true);
            }
            onPlayerSelected(currentItem);
        }

    }

    // override
    public void onPlayerSelected(PlayerItem playerItem) {

    }

    public void releaseAll() {
        // With no registered players it returns at once and leaves sharedPlayer as it is;
        // otherwise it empties playerViews and releases and clears the shared player.
        if (playerViews.isEmpty()) {
            return;
        }
        for (int index : playerViews.keySet()) {
            removePlayer(index);
        }
        if (sharedPlayer != null) {
            sharedPlayer.release();
            sharedPlayer = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // columns must be above zero before the first call, since it divides by it. Computed once:
        // e.g. width 1000 with 3 columns gives columnWidth 333 and remainder 1, so left padding
        // grows by 0 and right by 1; a remainder of 2 adds 1 to each side.
        if (columnWidth <= 0) {
            columnWidth = parent.getMeasuredWidth() / columns;
            int mod = parent.getMeasuredWidth() % columns;
            if (mod > 0) {
                int left = (int) ((float) mod / 2);
                int right = left + (mod % 2);
                parent.setPadding(parent.getPaddingLeft() + left, parent.getPaddingTop(), parent.getPaddingRight() + right, parent.getPaddingBottom());
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        if (animationState == AnimationMode.INVISIBLE) {
            return 0;
        }
        return count();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public BaseItem getItem(int index) {
        // Returns null when the list is empty or the index is at or past its size.
        if (items.isEmpty() || index >= items.size()) {
            return null;
        }
        return (BaseItem) items.get(index);
    }

    public void addItems(List<? extends BaseItem> items) {
        // An empty list is ignored. Appending to a non-empty list notifies only the new range,
        // e.g. 4 existing plus 3 new gives notifyItemRangeInserted(4, 3); the first batch triggers
        // a full refresh.
        if (items.isEmpty()) {
            return;
        }
        int oldCount = this.items.size();
        int itemCount = items.size();
        this.items.addAll(items);
        if (oldCount > 0) {
            notifyItemRangeInserted(oldCount, itemCount);
        } else {
            notifyDataSetChanged();
        }
    }


    /**
     * Resets playingIndex and animatedUpTo and empties the list, but unlike setItems and addItems
     * sends no change notification.
     */
    public void clearItems() {
        playingIndex = -1;
        animatedUpTo = -1;
        items.clear();
    }

    public void setItems(ArrayList<? super BaseItem> items) {
        animatedUpTo = -1;
        this.items.clear();
        // The raw List cast lets the wildcard-typed argument be added.
        this.items.addAll((List) items);
        notifyDataSetChanged();
    }

    public int count() {
        return items.size();
    }

    public int getStaggerFactor() {
        // Number of leading positions that slide in; subclasses can return another value.
        return 3;
    }

    public void animateEntrance(View itemView, int column, int position) {
        // Runs only in VISIBLE_FIRST_ANIME. Already animated positions are left alone, positions
        // up to getStaggerFactor slide up from screenHeight to 0, and the first position beyond it
        // switches to VISIBLE_NO_ANIME, ending entrance animation for later binds; e.g. with
        // factor 3, positions 0 to 3 animate and binding 4 ends the mode.
        if (animationState == AnimationMode.VISIBLE_FIRST_ANIME) {
            if (position <= animatedUpTo) {

            } else if (getStaggerFactor() >= position) {
                itemView.setTranslationY(screenHeight);
                ViewPropertyAnimator animate = itemView.animate();
                animate.translationY(0).setInterpolator(new EaseOutInterpolator()).setDuration(animationDuration).setListener(new Animator.AnimatorListener() {
                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        // animatedUpTo only grows, so animations finishing out of order cannot
                        // lower it.
                        if (PlayerListAdapter.this.animatedUpTo < position) {
                            PlayerListAdapter.this.animatedUpTo = position;
                        }
                        itemView.setTranslationY(0.0f);
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationStart(Animator animator) {
                    }
                });
                // Column 0 starts at once; other columns wait 100 ms per position, e.g. position 2
                // waits 200 ms. A negative column keeps the animator's current delay.
                if (column == 0) {
                    animate.setStartDelay(0);
                } else if (column > 0) {
                    animate.setStartDelay(100 * position);
                }
            } else {
                animationState = AnimationMode.VISIBLE_NO_ANIME;
            }
        }
    }

    // override
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

    }

    public void notifySelected(int pos) {
        if (listener != null) {
            listener.onItemSelected(pos);
        }
    }

    public class EaseOutInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Returns ((1-t)^2 + 1) times sin(90t degrees): 0 at t=0 and 1 at t=1; e.g. t=0.5
            // gives 1.25 × 0.707 ≈ 0.88, ahead of linear, so motion slows near the end.
            return (float) (((1.0f - input) * (1.0f - input) + 1.0f) * Math.sin(Math.toRadians(input * 90.0f)));
        }
    }


    @Override
    public void finalize() throws Throwable {
        super.finalize();
        context = null;
        inflater = null;
    }

    public void setPlaceholder(@NonNull final ViewGroup parent, @NonNull final ImageView target, final int defaultRes) {
        // A non-zero defaultRes wins; otherwise a square parent gets the square placeholder and
        // any other shape the rectangle one. Before layout both sizes read 0, which counts as
        // square.
        final int height = parent.getHeight();
        final int width = parent.getWidth();
        final int imageResource;
        if (defaultRes != 0) {
            imageResource = defaultRes;
        } else if (height != width) {
            imageResource = R.drawable.empty_dummy_thumbnail_image_rectangle;
        } else {
            imageResource = R.drawable.empty_dummy_thumbnail_image_square;
        }
        target.setImageResource(imageResource);
    }

    public void loadThumbnail(@NonNull final ImageView target, @NonNull final String filename) {
        final int imageResource;
        // Picks the placeholder from the target's own shape and passes it on, so the
        // three-argument version never receives 0 from here.
        if (target.getWidth() == target.getHeight()) {
            imageResource = R.drawable.empty_dummy_thumbnail_image_square;
        } else {
            imageResource = R.drawable.empty_dummy_thumbnail_image_rectangle;
        }
        loadThumbnail(target, filename, imageResource);
    }

    /**
     * @param defaultRes  0で自動設定
     */
    public void loadThumbnail(@NonNull final ImageView target, @NonNull final String filename, final int defaultRes) {
        final int imageResource;
        if (defaultRes != 0) {
            imageResource = defaultRes;
        } else if (target.getWidth() != target.getHeight()) {
            imageResource = R.drawable.empty_dummy_thumbnail_image_rectangle;
        } else {
            imageResource = R.drawable.empty_dummy_thumbnail_image_square;
        }

        // A new loader wrapper per call: the URL is set first, then the ready listener,
        // placeholder, seven-day cache and fit-center scaling are applied, and into comes last,
        // once the request is configured.
        final WrapGlide glide = new WrapGlide(context);
        glide.loadUrl(filename, null);
        final WrapGlide.LoadListener loadListener = new WrapGlide.LoadListener() {
            @Override
            public void onLoadReady(Object resource) {
            }
        };
        glide.requestBuilder.listener(new GlideReadyListener(glide, loadListener)).placeholder(imageResource);
        glide.setCacheDuration(WrapGlide.CacheDuration.DAY_7);
        glide.requestBuilder.fitCenter();
        glide.into(target);
    }

    public String formatDayOfWeek(final TextView target, final String source, final boolean highlighted) {
        // The boolean is passed as hasWeekText and splitWeek is always true, so when it is true
        // the weekday is added and styled.
        return formatDate(target, source, highlighted, true, R.style.DayOfTheWeekTextAppearance);
    }

    public String formatDate(final TextView target, final String source, final boolean hasWeekText, final boolean splitWeek, final int highlightResId) {
        // Null or empty source is shown as it is and an empty string is returned. Otherwise the
        // source, with every '-' turned into '/', is parsed as yyyy/MM/dd hh:mm:ss and rewritten
        // in upper case as yyyy.MM.dd, with EEE appended when hasWeekText is set.
        if (TextUtils.isEmpty(source)) {
            target.setText(source);
            return "";
        }
        final SpannableStringBuilder spannable = new SpannableStringBuilder();
        final SimpleDateFormat parser = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.ENGLISH);
        try {
            // yyyy-MM-ddの数値部であればすべて/に置き換えて動作するように
            final Date parsed = parser.parse(source.replace("-", "/"));
            if (hasWeekText) {
                parser.applyPattern("yyyy.MM.dd EEE");
                // With Locale.ENGLISH, EEE gives a three-letter weekday, which is why the span
                // covers the last 3 characters.
                spannable.append(parser.format(parsed).toUpperCase());
                if (splitWeek) {
                    // Built once and reused, so the highlightResId of the first call applies to
                    // every later call.
                    if (highlightSpan == null) {
                        highlightSpan = new TextAppearanceSpan(context, highlightResId);
                    }
                    spannable.setSpan(highlightSpan, spannable.length() - 3, spannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                parser.applyPattern("yyyy.MM.dd");
                spannable.append(parser.format(parsed).toUpperCase());
            }
        } catch (ParseException e) {
            // Unparseable input falls back to the raw source text.
            spannable.clear();
            spannable.append(source);
        }
        target.setText(spannable);
        return spannable.toString();
    }

    public void detachPlayerView(final View itemView) {
        Logger.instance.logDebug("onViewRecycledMoveContent");
        // Null check.
        if (itemView == null) {
            return;
        }
        // Hides the item's player_view and unregisters the PlayerItem holding that exact view
        // instance, clearing currentItem if it was that item; the loop stops at the first match.
        final View playerView = itemView.findViewById(R.id.player_view);
        if (playerView == null) {
            return;
        }
        playerView.setVisibility(View.INVISIBLE);
        final Iterator<Integer> iterator = playerViews.keySet().iterator();
        while (iterator.hasNext()) {
            final int index = iterator.next();
            final PlayerItem playerItem = getPlayer(index);
            if (playerItem.playerView == playerView) {
                if (currentItem != null && currentItem.equals(playerItem)) {
                    currentItem = null;
                }
                removePlayer(playerItem.index);

                break;

            }
        }
    }
}
