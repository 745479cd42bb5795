/*
 * Adapts a list of BaseItem entries for a RecyclerView, of which only PhotoItemCell entries are
 * drawn. A cell's span gives its view type through AppHelpers.viewTypeId, and onCreateViewHolder
 * turns that type back into a layout with findLayout and stores the resulting ItemSize in the
 * holder. Binding and recycling both read a mode from that stored size through ModeUtil.getMode. A
 * bound cell gets a height from columnWidth and its aspect ratio, then either a placeholder or a
 * title, subtitle, start time, up to three thumbnails and a click listener, and last an entrance
 * animation.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import app.fragment.BaseItem;
import app.fragment.PlayerListAdapter;
import model.PhotoData;
import app.util.ModeUtil;

/**
 * Photo list adapter: picks a layout per view type and binds live content with a title, times and
 * up to three thumbnails.
 */
public class PhotoListAdapter extends PlayerListAdapter {

    /**
     * Holder for every row this adapter creates; the ItemSize it is built with later yields the
     * mode that bind and recycle branch on.
     */
    public static class ItemViewHolder extends PlayerViewHolder {
        public static final int TYPE_NONE = 0;

        public ItemViewHolder(View root, ItemSize itemSize) {
            super(root, itemSize);
        }

    }

    /**
     * An inner class of the adapter; its layout comes from findLayout for the view type.
     */
    public class ItemLayoutSpec extends ItemSize {

        public ItemLayoutSpec(int viewType) {
            // The layout id is settled here from the view type alone, so every holder of one view
            // type inflates the same layout.
            super(viewType, findLayout(viewType));
        }
    }

    // ビュータイプに対応するレイアウトを探す
    private static int findLayout(int viewType) {
        // Falls back to dummy_content_layout when no entry matches; the first match wins.
        int layoutId = R.layout.dummy_content_layout;
        // The search is linear over AppHelpers.albumTypes(), comparing each type's viewTypeId with
        // the requested viewType, the same mapping getItemViewType applies to a cell's span.
        int[] types = android.support.v4.media.AppHelpers.albumTypes();
        for (int type : types) {
            if (android.support.v4.media.AppHelpers.viewTypeId(type) == viewType) {
                layoutId = android.support.v4.media.AppHelpers.albumLayout(type);
                break;
            }
        }
        return layoutId;
    }

    public PhotoListAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    /**
     * Returns -1 for an empty adapter or for an item that is not a PhotoItemCell.
     */
    @Override
    public int getItemViewType(int position) {
        int result = -1;
        int size = count();
        // Checking count() first means getItem is never called on an empty list.
        if (size > 0) {
            BaseItem item = getItem(position);
            if (item instanceof PhotoItemCell) {
                PhotoItemCell cell = (PhotoItemCell) item;
                // The view type comes from the cell's span, not its content, so cells with and
                // without photo data of the same span share one layout.
                result = android.support.v4.media.AppHelpers.viewTypeId(cell.span);
            }
        }
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The superclass still runs first, but the holder returned is the one built here from the
        // layout spec.
        super.onCreateViewHolder(parent, viewType);
        // The ItemSize stays in the holder; its type later gives the mode used by onBindViewHolder
        // and onViewRecycled, so a holder's mode is fixed when it is made.
        ItemSize itemSize = new ItemLayoutSpec(viewType);
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the layout's params are resolved against it.
        return new ItemViewHolder(inflater.inflate(itemSize.layoutRes, parent, false), itemSize);
    }

    @Override
    public int getItemCount() {
        // Delegates unchanged to PlayerListAdapter.
        return super.getItemCount();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            int mode = ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(itemViewHolder.itemSize));
            // Only modes 0 and 1 clear thumbnails here; mode 2 rows are bound the same way but
            // keep their drawables when recycled. Clearing stops a reused row from showing the
            // previous cell's pictures before new ones load.
            if (mode == 0 || mode == 1) {
                View mainThumbnailLayout = itemViewHolder.itemView.findViewById(R.id.main_thumbnail_layout);
                // These are the same per-item layouts that bind loads the sub thumbnails into; the
                // sub_thumbnail_layout container is not touched here.
                View subThumbnailLayout = itemViewHolder.itemView.findViewById(R.id.sub_first_thumbnail_layout);
                View secondThumbnailLayout = itemViewHolder.itemView.findViewById(R.id.sub_second_thumbnail_layout);

                // findViewById gives null when the inflated layout lacks that id, so each missing
                // layout is skipped.
                if (mainThumbnailLayout != null) {
                    ((ImageView) (mainThumbnailLayout.findViewById(R.id.thumbnail))).setImageDrawable(null);
                }
                if (subThumbnailLayout != null) {
                    ((ImageView) (subThumbnailLayout.findViewById(R.id.thumbnail))).setImageDrawable(null);
                }
                if (secondThumbnailLayout != null) {
                    ((ImageView) (secondThumbnailLayout.findViewById(R.id.thumbnail))).setImageDrawable(null);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast only because onCreateViewHolder always returns an ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The mode depends on the holder's ItemSize, fixed at creation, not on the item now at
        // position.
        int mode = ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(itemViewHolder.itemSize));
        // Only modes 0 to 2 bind; other modes leave the holder as it was.
        switch (mode) {
            case 0:
            case 1:
            case 2:
                // An item that is not a PhotoItemCell leaves the holder as it was.
                BaseItem item = getItem(position);
                if (item instanceof PhotoItemCell) {
                    PhotoItemCell cell = (PhotoItemCell) item;
                    // columnWidth comes from PlayerListAdapter.
                    int width = columnWidth;
                    int height = width;
                    // Height derives from width: width 1000 with ratio 0.56 gives 560. Ratio 1.0
                    // keeps the cell square. The cast truncates.
                    if (cell.aspectRatio != 1.0F) {
                        height = (int) (width * cell.aspectRatio);
                    }
                    View root = itemViewHolder.itemView;
                    // Height is written on every bind because holders are reused: a row first
                    // bound at width 1000 and ratio 0.56 gets 560, and would keep 560 when later
                    // bound to a square cell.
                    root.getLayoutParams().height = height;

                    // 共通
                    ViewGroup placeholder = root.findViewById(R.id.empty_thumbnail);
                    ImageView image = placeholder.findViewById(R.id.empty_thumbnail_image);
                    // The placeholder is reset on every bind before its visibility is decided.
                    setPlaceholder(placeholder, image, 0);

                    if (cell.photoData == null) {
                        // プレースホルダー項目
                        int viewType = cell.span;
                        // A cell with no content shows the placeholder only for view type 3. Other
                        // types leave its visibility unchanged.
                        if (viewType == 3) {
                            placeholder.setVisibility(View.VISIBLE);
                        }
                    }  else {
                        PhotoData data = cell.photoData;
                        // Only live content fills the cell; any other content shows the
                        // placeholder.
                        if (data.isLive()) {

                            // Hidden explicitly because a reused row may have left the placeholder
                            // visible.
                            placeholder.setVisibility(View.GONE);

                            TextView titleText = root.findViewById(R.id.title);
                            TextView subTitleText = root.findViewById(R.id.sub_title);
                            TextView scheduledText = root.findViewById(R.id.start_time);
                            View mainThumbnailLayout = root.findViewById(R.id.main_thumbnail_layout);
                            View subFirstThumbnailLayout = root.findViewById(R.id.sub_thumbnail_layout);
                            View subFirstThumbnailItemLayout = root.findViewById(R.id.sub_first_thumbnail_layout);
                            View subSecondThumbnailItemLayout = root.findViewById(R.id.sub_second_thumbnail_layout);
                            // URLs are taken from the cell by index: 0 for the main thumbnail, 1
                            // and 2 for the two sub slots.
                            String main = cell.getImageUrl(0);
                            String subFirst = cell.getImageUrl(1);
                            String subSecond = cell.getImageUrl(2);

                            ImageView mainThumbnailView = null;
                            // mainThumbnailView stays null when the layout has no
                            // main_thumbnail_layout, and its load below is then skipped.
                            if (mainThumbnailLayout != null) {
                                mainThumbnailView = mainThumbnailLayout.findViewById(R.id.thumbnail);
                            }

                            ImageView subFirstThumbnailView = null;
                            ImageView subSecondThumbnailView = null;
                            // When both sub URLs are empty, the sub container is hidden and the
                            // sub views stay null, so nothing loads into them.
                            if (TextUtils.isEmpty(subFirst) && TextUtils.isEmpty(subSecond)) {
                                subFirstThumbnailLayout.setVisibility(View.GONE);
                            } else {
                                // Once at least one sub URL is present both slots are looked up,
                                // so an empty URL in the other slot is still passed to
                                // loadThumbnail.
                                subFirstThumbnailLayout.setVisibility(View.VISIBLE);
                                if (subFirstThumbnailItemLayout != null) {
                                    subFirstThumbnailView = subFirstThumbnailItemLayout.findViewById(R.id.thumbnail);
                                }
                                if (subSecondThumbnailItemLayout != null) {
                                    subSecondThumbnailView = subSecondThumbnailItemLayout.findViewById(R.id.thumbnail);
                                }
                            }

                            String title = data.title;
                            String subTitle = data.subTitle;
                            String scheduled = data.startTime;
                            // index is the cell's own position, used for the click listener and
                            // handed to the animation beside the adapter position.
                            int index = cell.position;

                            if (titleText != null) {
                                titleText.setText(title);
                            }
                            if (subTitleText != null) {
                                // An empty subtitle hides its view while its text is still set; a
                                // non-empty one shows the view again, since a reused row may have
                                // hidden it.
                                if (subTitle.isEmpty()) {
                                    subTitleText.setVisibility(View.GONE);
                                } else {
                                    subTitleText.setVisibility(View.VISIBLE);
                                }
                                subTitleText.setText(subTitle);
                            }
                            if (scheduledText != null) {
                                // " UP" is appended to the formatted start time.
                                scheduledText.setText(formatDayOfWeek(scheduledText, scheduled, false) + " UP");
                            }

                            if (mainThumbnailView != null) {
                                loadThumbnail(mainThumbnailView, main);
                            }
                            if (subFirstThumbnailView != null) {
                                loadThumbnail(subFirstThumbnailView, subFirst);
                            }
                            if (subSecondThumbnailView != null) {
                                loadThumbnail(subSecondThumbnailView, subSecond);
                            }

                            // The click reports cell.position, not the adapter position.
                            root.setOnClickListener(new PhotoListClickListener(this, index));
                        } else {
                            placeholder.setVisibility(View.VISIBLE);
                            // Cleared so a reused row that last held live content stops reporting
                            // taps for this non-live cell.
                            root.setOnClickListener(null);
                        }
                    }

                    // アニメーションの付与
                    animateEntrance(itemViewHolder.itemView, position, cell.position);
                }
                break;
        }
    }

}
