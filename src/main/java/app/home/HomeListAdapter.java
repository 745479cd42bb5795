/*
 * Binds HomeItems into home feed cells whose layout comes from looking up each item's view type,
 * with the dummy layout as the fallback. onBindViewHolder branches on the mode derived from the
 * holder's stored type. Most modes bind through bindHomeItem and bindItemContent, mode 2 can start
 * an autoplaying video through addPlayer and setCurrentPlayer, and banner cells use the shared
 * code at the end. The adapter also keeps visibleCount, an estimate of how many cells fit in the
 * height of rootView, and getStaggerFactor returns it.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;
import java.util.List;

import app.common.AnimationMode;
import app.fragment.BaseItem;
import app.fragment.PlayerListAdapter;
import jp.co.jalmevel.emtgapp.views.custom.HomeItemIconView;
import listener.PositionClickListener;
import app.log.Logger;
import app.model.HomeContentModel;
import app.util.ModeUtil;

public class HomeListAdapter extends PlayerListAdapter {
    /**
     * Set on every onCreateViewHolder. It stays null until the first holder is created, and until
     * then updateVisibleCount returns early.
     */
    public View rootView; //自身が入れられているviewGroup
    /**
     * Recomputed by updateVisibleCount and returned unchanged by getStaggerFactor.
     */
    public int visibleCount = 0; //アライメントに使い、自身が表示可能なview数を保持する、

    /**
     * Pixel height that keeps the ratio baseHeight/baseWidth at full screen width. Example: 1080
     * px wide, 360 by 192 gives round(1080 * 192 / 360) = 576.
     */
    public final int scaleWidthByRatio(double baseWidth, double baseHeight) {
        int width = this.context.getResources().getDisplayMetrics().widthPixels;
        // The division is done in double before rounding, and Math.round's long result is narrowed
        // to int. The screen width is read on every call, so the result follows the current
        // display width.
        return (int) Math.round( ((double) width * baseHeight) / baseWidth );
    }

    // ビュータイプに対応するレイアウトの取得
    private static int layoutFor(int viewType) {
        // Unknown types, including the -1 from getItemViewType, fall back to the dummy layout so
        // inflation always has a resource.
        for (int mode : android.support.v4.media.AppHelpers.homeFeedTypes()) {
            // Each entry is matched through its view type id, the same mapping getItemViewType
            // applies, and the first match wins.
            if (android.support.v4.media.AppHelpers.viewTypeId(mode) == viewType) {
                return android.support.v4.media.AppHelpers.homeFeedLayout(mode);
            }
        }
        return R.layout.dummy_content_layout;
    }

    public HomeListAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
        this.animationState = AnimationMode.VISIBLE_FIRST_ANIME;
    }

    /**
     * onBindViewHolder and onViewRecycled ignore holders of any other class.
     */
    public static class HomeViewHolder extends PlayerViewHolder {
        public static final int defaultViewType = 0;

        public HomeViewHolder(@NonNull View itemView, ItemSize s) {
            super(itemView, s);
        }
    }

    /**
     * Its layoutRes field carries the layout resource id chosen by layoutFor, which
     * onCreateViewHolder inflates.
     */
    public class HomeLayoutSpec extends ItemSize {
        /**
         * ビュータイプに対応するレイアウトを持つサイズ情報
         * @param m ビュータイプ
         */
        public HomeLayoutSpec(int m) {
            // m is the id from getItemViewType, so -1 gets the dummy layout.
            super(m, layoutFor(m));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder the parent builds is discarded; only the HomeViewHolder below is used.
        super.onCreateViewHolder(parent, viewType);
        // The parent is kept so updateVisibleCount can measure its height. Items added before the
        // first holder existed are counted here, since 0 means not yet computed.
        this.rootView = parent;
        if (this.visibleCount == 0) updateVisibleCount();
        HomeLayoutSpec spec = new HomeLayoutSpec(viewType);
        // spec.layoutRes holds the layout resource id from layoutFor, not a pixel size.
        View v = inflater.inflate(spec.layoutRes, parent, false);
        return new HomeViewHolder(v, spec);
    }

    /**
     * Fills one home cell. Null content shows only the placeholder, and only for view type 9, with
     * padding. Invalid content shows the placeholder. Both return before the click listener is
     * set.
     */
    public final void bindItemContent(View item, HomeItem d, int viewType) {
        // ビュータイプの序数
        final int mode = viewType - 1;
        // Modes 0, 1 and 5, that is view types 1, 2 and 6, use the rectangle placeholder, and
        // every other type uses the square. Example: viewType 2 gives mode 1 and the rectangle,
        // while viewType 4 gives mode 3 and the square. This mode is simply viewType − 1 and is
        // worked out apart from ModeUtil.ordinal.
        int defaultDrawableResId = (mode == 0 || mode == 1 || mode == 5) ?
                R.drawable.empty_dummy_thumbnail_image_rectangle :
                R.drawable.empty_dummy_thumbnail_image_square;

        final ViewGroup contentLayout = item.findViewById(R.id.empty_thumbnail);
        if (contentLayout != null) { // ダミーコンテンツ
            // Set on every bind, so a recycled cell gets this type's placeholder drawable back.
            setPlaceholder(contentLayout, contentLayout.findViewById(R.id.empty_thumbnail_image), defaultDrawableResId);
        }

        if (d.content == null) { //アイテム詳細インフォ中身ナシ
            // This compares the item's own viewType field with 9, not the holder's viewType
            // argument.
            if (d.viewType == 9 && contentLayout != null) {
                View viewById = item.findViewById(R.id.base_layout);
                if (viewById != null) {
                    // The padding dimension is rounded to whole pixels and applied to all four
                    // sides.
                    int dimensionPixelOffset = Math.round(item.getResources().getDimension(R.dimen.home_item_layout_padding));
                    viewById.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
                }
                contentLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (contentLayout != null) {
            // isValid is checked only when the cell has a placeholder; without one, invalid
            // content is bound the same way as valid content.
            if (!d.content.isValid()) {
                contentLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }

        // thumbnail must be a String or null, or the cast throws.
        final String url = (String) d.content.thumbnail;
        final String iconType = d.content.iconType;
        final String title = d.content.title;
        final String place = d.content.place;
        final String start = d.content.startTime;
        final String end = d.content.endTime;
        final boolean isLiveEvent = d.content.isLiveEvent;
        // This is the item's stored position, not the adapter position, and it is what the click
        // listener later receives.
        final int position = d.position;
        final ImageView iv = item.findViewById(R.id.home_thumbnail); //ライブ以外のコンテンツ
        final HomeItemIconView homeItemIconView = item.findViewById(R.id.item_icon);
        final TextView titleTv = item.findViewById(R.id.home_title);
        final TextView placeTv = item.findViewById(R.id.home_place);
        final TextView startTv = item.findViewById(R.id.home_start_time);
        final TextView endTv = item.findViewById(R.id.home_end_time);
        final View haihun = item.findViewById(R.id.home_haihun);
        int type;

        if (homeItemIconView != null && !TextUtils.isEmpty(iconType)) {
            // iconType must be a decimal integer string, or parseInt throws. 1 to 10 pass
            // through; any other number becomes icon type 0.
            switch (Integer.parseInt(iconType)) {
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 4;
                    break;
                case 5:
                    type = 5;
                    break;
                case 6:
                    type = 6;
                    break;
                case 7:
                    type = 7;
                    break;
                case 8:
                    type = 8;
                    break;
                case 9:
                    type = 9;
                    break;
                case 10:
                    type = 10;
                    break;

                default:
                    type = 0;

            }

            // Example: "7" sets icon 7, while "12" or "0" set 0. A null or empty iconType leaves
            // the icon as it was.
            homeItemIconView.setIconType(type);
        }

        // Non-live items get only the thumbnail. Title, place and dates are set only for live
        // events, whose thumbnail is hidden.
        if (isLiveEvent != true) {
            // An empty url leaves iv's visibility and image as they were before this bind.
            if (iv != null && !TextUtils.isEmpty(url)) {
                iv.setVisibility(View.VISIBLE);
                loadThumbnail(iv, url, defaultDrawableResId);
            }

        } else {
            if (iv != null) {
                iv.setVisibility(View.GONE);
            }
            if (titleTv != null) {
                titleTv.setText(title);
            }
            if (placeTv != null) {
                placeTv.setText(place);
            }

            // Both dates are formatted first because the check below compares the resulting text.
            formatDate(startTv, start, true, true, R.style.DayOfTheWeekTextAppearanceNextLiveBanner);
            formatDate(endTv, end, true, true, R.style.DayOfTheWeekTextAppearanceNextLiveBanner);

            // The dash and end date show only when an end exists and formats differently from the
            // start. INVISIBLE keeps their space. startTv, endTv and haihun are not null-checked,
            // so live layouts must contain them.
            if (!TextUtils.isEmpty(end) && startTv.getText().equals(endTv.getText()) != true) {
                // Example: a start and an end that format to the same text hide both views, and so
                // does a null or empty end.
                haihun.setVisibility(View.VISIBLE);
                endTv.setVisibility(View.VISIBLE);
            } else {
                haihun.setVisibility(View.INVISIBLE);
                endTv.setVisibility(View.INVISIBLE);
            }
        }

        item.setOnClickListener(new PositionClickListener(this, position, 1));
    }

    /**
     * Height is columnWidth, scaled by aspectRatio when isAspectRatioChanged. Example: 1080 and
     * 0.5 give 540. Positions that are not HomeItem are left unbound.
     */
    public final void bindHomeItem(@NonNull HomeViewHolder vh, int position, int viewType) {
        BaseItem baseData = getItem(position);
        if (!(baseData instanceof  HomeItem)) return;

        final HomeItem data = (HomeItem) baseData;
        final int mainSize = columnWidth;
        // The product is truncated to whole pixels, so a 1080 px column with ratio 0.5625 gives
        // 607 px.
        int height = (data.isAspectRatioChanged()) ? (int) (mainSize * data.aspectRatio) : mainSize;
        // The layout params are changed in place, which works because inflating with a parent
        // gives the item view params.
        vh.itemView.getLayoutParams().height = height;

        bindItemContent(vh.itemView, data, viewType);

        animateEntrance(vh.itemView, position, data.position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other class are skipped without binding.
        if (!(viewHolder instanceof HomeViewHolder)) {return;}
        final HomeViewHolder holder = (HomeViewHolder) viewHolder;
        // Dispatch uses the type stored on the holder, not getItemViewType.
        final int viewType = android.support.v4.media.AppHelpers.typeOf(holder.itemSize);
        // ModeUtil.ordinal turns the holder's stored view type into the mode that the switch uses.
        final int mode = ModeUtil.ordinal(viewType);
        // Modes 0, 1, 4, 5 and 8 bind through bindHomeItem. Mode 2 is the movie cell; it falls
        // through to the banner binding when autoplay is off, the item has no content or the movie
        // URL is empty. Mode 7 goes straight to the banner binding.
        switch (mode) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 8:
                bindHomeItem(holder, position, viewType);
                return;

            case 2: {
                final BaseItem baseData = getItem(position);
                // The item's text is built and logged at warning level on every mode-2 bind.
                final String src =  "itemData:" + baseData.toString();
                final Logger.Tree logger = Logger.tree;
                logger.w(src);
                if (baseData instanceof  HomeItem) {
                    final HomeItem data = (HomeItem) baseData;
                    final ImageView thumb = holder.itemView.findViewById(R.id.home_thumbnail);
                    HomeItemIconView icon = holder.itemView.findViewById(R.id.item_icon);
                    if (icon != null) {
                        // The icon is reset to type 0 first, so a mode-2 cell never keeps the icon
                        // from an earlier bind.
                        icon.setIconType(0);
                    }
                    // With autoplay off, only playingIndex is recorded and the cell is drawn as a
                    // banner.
                    if (this.autoPlay != true) {
                        // With several such cells, playingIndex holds whichever one was bound
                        // last.
                        this.playingIndex = position;
                        break;
                    }
                    if (data.content == null) {
                        break;
                    }
                    logger.w("TopInfo:" + data.content.toString());
                    // When the movie URL is empty, the banner binding below replaces this listener
                    // with a BannerClickListener.
                    holder.itemView.setOnClickListener(new MovieClickListener(this, data));
                    final String url = data.content.movieUrl;
                    if (!TextUtils.isEmpty(url)) {
                        if (thumb != null) {
                            thumb.setVisibility(View.GONE);
                        }
                        final StyledPlayerView playerView = holder.itemView.findViewById(R.id.player_view);
                        // player_view is not null-checked, so movie layouts must contain it.
                        playerView.setVisibility(View.VISIBLE);
                        playerView.setUseController(false);
                        playerView.hideController();
                        // FILL stretches the video to the cell and ignores its own aspect ratio.
                        // The player is registered with addPlayer before setCurrentPlayer.
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        playerView.setSoundEffectsEnabled(false);
                        // Every movie bind registers a new PlayerItem and makes it current at
                        // once. BlogListAdapter, by contrast, makes a first registration current
                        // only at position 0.
                        PlayerItem player = new PlayerItem(playerView, url, position);
                        addPlayer(player);
                        setCurrentPlayer(player);
                        animateEntrance(holder.itemView, position, data.position);
                        // Returning skips the banner binding, so the thumbnail stays hidden while
                        // the player shows.
                        return;
                    }
                }
                break;
            }
            case 3:
            case 6: {
                final BaseItem baseData = getItem(position);
                if (baseData instanceof  HomeItem) {
                    final LinearLayout container = (LinearLayout) holder.itemView;
                    throw new NullPointerException();
                }
                return;
            }
            case 7:
                // Mode 7 gets only the shared banner code below, with no player.
                break;
            default:
                // Unknown modes bind nothing.
                return;
        }

        // バナー表示（動画を再生しない INFO もここで表示する）
        final BaseItem baseData = getItem(position);
        if (baseData instanceof HomeItem) {
            final HomeItem data = (HomeItem) baseData;
            final int contentItemWidth = columnWidth;
            // Uses the same height rule as bindHomeItem.
            final int height = data.isAspectRatioChanged() ? (int) (contentItemWidth * data.aspectRatio) : contentItemWidth;
            holder.itemView.getLayoutParams().height = height;
            final View v = holder.itemView;
            final ViewGroup contentLayout = v.findViewById(R.id.empty_thumbnail);
            final HomeContentModel.HomeContentItem content = data.content;
            // The labelled block lets the null-content case skip the thumbnail and listener but
            // still reach animateEntrance.
            bindContent:
            {
                if (contentLayout != null) { // ダミーコンテンツ
                    // Banners always use the rectangle placeholder, whatever their mode.
                    setPlaceholder(contentLayout, contentLayout.findViewById(R.id.empty_thumbnail_image), R.drawable.empty_dummy_thumbnail_image_rectangle);
                    if (content == null) {
                        contentLayout.setVisibility(View.VISIBLE);
                        // A banner with null content cannot be tapped.
                        v.setOnClickListener(null);
                        break bindContent;
                    }
                    contentLayout.setVisibility(View.GONE);
                }
                final ImageView thumbView = v.findViewById(R.id.thumbnail);
                // thumbnail_overlay is not null-checked, so banner layouts must contain it.
                v.findViewById(R.id.thumbnail_overlay).setVisibility(View.GONE);
                final String thumbUrl = (String) content.thumbnail;
                if (thumbView != null) {
                    loadThumbnail(thumbView, thumbUrl, R.drawable.empty_dummy_thumbnail_image_rectangle);
                }
                // BannerClickListener ignores taps on items whose url is empty, so such banners
                // still show but do nothing when tapped.
                v.setOnClickListener(new BannerClickListener(this, content, data.position));
            }
            animateEntrance(holder.itemView, position, data.position);
        }
    }

    /**
     * Clears thumbnails so a reused cell never shows the previous image. Mode 2 detaches its
     * player first. Mode 3 holds two children under base_layout, each with its own thumbnail.
     * Other modes are left as they are.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {

        if(!(viewHolder instanceof HomeViewHolder)){
            return;
        }
        final HomeViewHolder holder = (HomeViewHolder) viewHolder;
        View subImageView;
        // The mode is derived from the holder in the same way as in onBindViewHolder, so both see
        // the same value for a given cell.
        final int mode = ModeUtil.ordinal(android.support.v4.media.AppHelpers.typeOf(holder.itemSize));
        switch (mode) {
            // default is listed first but matches only the modes that have no case, such as 6 and
            // 8, and those cells keep their images.
            default:
                return;
            case 0:
            case 1:
                subImageView = holder.itemView.findViewById(R.id.home_thumbnail);
                break;

            case 2:
                detachPlayerView(holder.itemView);
                subImageView = holder.itemView.findViewById(R.id.home_thumbnail);
                break;

            case 3:
                // The cast and getChildAt(1) require base_layout to be a LinearLayout with at
                // least two children.
                LinearLayout rootView = ((LinearLayout) viewHolder.itemView.findViewById(R.id.base_layout));
                subImageView = rootView.getChildAt(0).findViewById(R.id.home_thumbnail);
                ((ImageView) subImageView).setImageDrawable(null);
                subImageView = rootView.getChildAt(1).findViewById(R.id.home_thumbnail);
                break;

            case 4:
            case 5:
                subImageView = holder.itemView.findViewById(R.id.home_thumbnail);
                break;

            case 7:
                // Mode 7 clears the view with the thumbnail id, not home_thumbnail, because that
                // is the view the banner binding loads into.
                subImageView = viewHolder.itemView.findViewById(R.id.thumbnail);

        }

        ((ImageView) subImageView).setImageDrawable(null);

    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // false means RecyclerView will not reuse a holder whose views still have transient state.
        return false;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void addItems(List<? extends BaseItem> items) {
        // The count is taken before adding, so visibleCount is computed only when the list goes
        // from empty to filled.
        int size = count();
        // If rootView is still null here, the count stays at 0 and onCreateViewHolder computes it
        // later.
        super.addItems(items);
        if (size == 0) updateVisibleCount();
    }

    @Override
    public void setItems(ArrayList<? super BaseItem> items) {
        // Even for an empty list the recount runs; updateVisibleCount then returns at once and the
        // old count stays.
        super.setItems(items);
        // setItems replaces the list, so the count is always recomputed.
        updateVisibleCount();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 for an empty list or a non-HomeItem, which layoutFor turns into the dummy layout.
        if (count() > 0 && getItem(position) instanceof HomeItem) {
            // The item's own viewType goes through viewTypeId, the same mapping that layoutFor
            // searches with.
            return android.support.v4.media.AppHelpers.viewTypeId(((HomeItem) getItem(position)).viewType);
        }else{
            return -1;
        }
    }

    @Override
    public int getStaggerFactor() {
        // Returns 0 until visibleCount has first been computed.
        return this.visibleCount;
    }

    /**
     * Counts items from the top until their estimated heights reach the parent's height, and the
     * item that crosses the limit is counted too. Only the first item uses its own image size; the
     * rest assume 360 by 192. Example: a 1600 px parent on a 1080 px wide screen, all default:
     * 576, 1152, 1728, so the count is 3. Does nothing when there are no items or no parent, which
     * leaves the previous count. Every item must be a HomeItem, or the cast fails.
     */
    public final void updateVisibleCount() {
        if(super.getItemCount() == 0|| this.rootView == null) return;
        // A parent that has not been laid out yet has height 0, so the first item already reaches
        // the limit and the count is 1.
        int viewHeight = rootView.getHeight();
        int limitHeight = viewHeight;
        // Reset only after the early-return check, so a call that returns at the top keeps the old
        // value, while any other call starts from zero.
        this.visibleCount = 0;
        int sumHeight = 0;

        for (int i = 0; i < count(); i++) {
            HomeItem data = (HomeItem) getItem(i);
            HomeContentModel.HomeContentItem item = data.content;
            int size;
            // Both sizes must be positive, so scaleWidthByRatio never divides by zero.
            if(i == 0 && item != null && item.imageHeight > 0.0F && item.imageWidth > 0.0F) {
                // Example: a first image of 1080 by 540 on a 1080 px wide screen gives 540.
                size = scaleWidthByRatio(item.imageWidth , item.imageHeight);
            } else {
                size = scaleWidthByRatio(360.0 , 192.0);
            }
            sumHeight += size;
            this.visibleCount++;
            // If the loop ends without reaching the limit, visibleCount equals the number of
            // items.
            if(sumHeight >= limitHeight) {
                return;
            }
        }
    }
}
