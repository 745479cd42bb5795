/*
 * Builds the rows of an event list for a RecyclerView on top of PlayerListAdapter. getItemViewType
 * turns each LiveItem's viewType into a view type id. onCreateViewHolder maps that id back to a
 * layout through layoutFor and EventLayoutSpec, and onBindViewHolder reads the spec stored in the
 * holder to choose a branch. Only modes 0 and 1 are bound: the row size comes from the column
 * width, rows alternate background colors, and a placeholder shows when the content is missing or
 * invalid. onViewRecycled clears the thumbnail image of mode 0 rows.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import app.fragment.BaseItem;
import app.fragment.PlayerListAdapter;
import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import app.model.EventContentModel;
import app.util.ModeUtil;

public class EventListAdapter extends PlayerListAdapter {

    // ビュータイプに対応するレイアウトの取得
    private static int layoutFor(int viewType) {
        // Returns the layout of the first event type whose view type id matches, so if two types
        // share an id, the earlier type wins.
        for (int mode : android.support.v4.media.AppHelpers.eventTypes()) {
            if (android.support.v4.media.AppHelpers.viewTypeId(mode) == viewType) {
                return android.support.v4.media.AppHelpers.eventLayout(mode);
            }
        }
        // An unknown id, such as the -1 that getItemViewType returns for non-LiveItem rows, falls
        // back to the dummy layout so inflation still succeeds.
        return R.layout.dummy_content_layout;
    }

    public EventListAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    public static class EventViewHolder extends PlayerViewHolder {
        public static final int defaultViewType = 0;

        public EventViewHolder(@NonNull View itemView, ItemSize s) {
            super(itemView, s);
        }
    }

    public class EventLayoutSpec extends ItemSize {
        /**
         * ビュータイプに対応するレイアウトを持つサイズ情報
         * @param m ビュータイプ
         */
        public EventLayoutSpec(int m) {
            // The view type and its layout go to ItemSize together; onCreateViewHolder reads
            // layoutRes back, and onBindViewHolder recovers the type from the holder's itemSize.
            super(m, layoutFor(m));
        }
    }

    @Override

    public int getStaggerFactor() {
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        EventLayoutSpec spec = new EventLayoutSpec(viewType);
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        View v = inflater.inflate(spec.layoutRes, parent, false);
        return new EventViewHolder(v, spec);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof EventViewHolder)) { return; }
        final EventViewHolder holder = (EventViewHolder) viewHolder;
        // The mode comes from the spec stored when the holder was created, not from the position,
        // so it always matches the inflated layout.
        final int viewType = android.support.v4.media.AppHelpers.typeOf(holder.itemSize);
        final int mode = ModeUtil.ordinal(viewType);
        switch (mode) {
            case 0:
            case 1: {
                // データ
                final BaseItem baseData = getItem(position);
                // Rows whose item is not a LiveItem are left unbound.
                if (!(baseData instanceof LiveItem)) { break; }
                final LiveItem data = (LiveItem) baseData;
                final int contentItemWidth = columnWidth;
                float ratio = 0.3889f;
                // The row height is 0.3889 of the column width, truncated: a 360 px column gives
                // 140 px (360 * 0.3889 = 140.004). The same value becomes the thumbnail width, so
                // the thumbnail is square.
                int w = (int)(contentItemWidth * ratio);
                holder.itemView.getLayoutParams().height = w;
                //サムネ幅
                ViewGroup thumbnailLayoutGroup = holder.itemView.findViewById(R.id.thumbnail_layout);
                if (thumbnailLayoutGroup != null) {
                    thumbnailLayoutGroup.getLayoutParams().width = w;
                }
                // Even positions get the primary color and odd positions the secondary color,
                // giving striped rows.
                if (position % 2 == 0) {
                    holder.itemView.setBackgroundResource(R.color.shows_item_background_primary_color);
                } else {
                    holder.itemView.setBackgroundResource(R.color.shows_item_background_secondary_color);
                }

                final View v = holder.itemView;

                ViewGroup contentLayout = (ViewGroup) v.findViewById(R.id.empty_thumbnail);
                // The placeholder image is set on every bind, before the content checks decide
                // whether it is visible.
                setPlaceholder(contentLayout, contentLayout.findViewById(R.id.empty_thumbnail_image), R.drawable.empty_dummy_thumbnail_image_rectangle);

                final EventContentModel.EventContentItem d = data.content;
                // With no content, only viewType 2 turns the placeholder on; other types keep the
                // visibility the recycled view already had.
                if (d == null) {
                    if (data.viewType == 2) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                } else if (d.isValid()) {
                    contentLayout.setVisibility(View.GONE);
                    final TextView titleView = v.findViewById(R.id.title);
                    final TextView placeView = v.findViewById(R.id.place);
                    final CustomTextView startDate = (CustomTextView)v.findViewById(R.id.event_start_time);
                    final TextView finishDate = (TextView)v.findViewById(R.id.event_end_time);
                    final ImageView cover = (ImageView)v.findViewById(R.id.news_thumbnail);
                    final ViewGroup dateWrapper = v.findViewById(R.id.primary_layout);
                    final CustomTextView singleDate = (CustomTextView)v.findViewById(R.id.secondary_event_start_time);

                    final String title = d.title;
                    final String place = d.place;
                    final String start = d.startTime;
                    final String end = d.endTime;
                    final String url = (String) d.thumbnail;


                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    if(placeView != null) {
                        placeView.setText(place);
                    }
                    // Without an end time, only the single date is shown; dateWrapper is made
                    // INVISIBLE rather than GONE, so it keeps its space.
                    if(TextUtils.isEmpty(end)) {
                        if (dateWrapper != null) {
                            dateWrapper.setVisibility(View.INVISIBLE);
                        }

                        if (singleDate != null) {
                            singleDate.setVisibility(View.VISIBLE);
                            formatDayOfWeek(singleDate, start, true);
                        }
                    } else {
                        if (dateWrapper != null) {
                            dateWrapper.setVisibility(View.VISIBLE);
                        }

                        if (singleDate != null) {
                            singleDate.setVisibility(View.GONE);
                        }
                        // The text returned by formatDayOfWeek is kept for the comparison below,
                        // and a missing view yields an empty string.
                        String formattedStartStr = startDate != null ?
                                formatDayOfWeek(startDate, start, true) :
                                "";
                        String formattedEndStr = finishDate != null ?
                                formatDayOfWeek(finishDate, end, true) :
                                "";
                        // When we have the same day for multi-day events, we use the single-day event style
                        boolean isSingleDayEvent = TextUtils.equals(formattedStartStr, formattedEndStr);
                        // If both ends format to the same text, the row uses the single-date
                        // style. If both date views are missing, both strings are empty, so this
                        // branch is taken as well.
                        if (isSingleDayEvent) {
                            if (dateWrapper != null) {
                                dateWrapper.setVisibility(View.INVISIBLE);
                            }
                            if (singleDate != null) {
                                singleDate.setVisibility(View.VISIBLE);
                                formatDayOfWeek(singleDate, start, true);
                            }

                        }
                    }
                    if (cover != null) {
                        loadThumbnail(cover, url, R.drawable.empty_dummy_thumbnail_image_rectangle);
                    }

                    // The listener receives the item's own position field, not the adapter
                    // position.
                    v.setOnClickListener(new LiveThumbnailClickListener(this, data.position));

                } else {
                    // Content that fails isValid shows the placeholder.
                    contentLayout.setVisibility(View.VISIBLE);
                }
                // Runs for every LiveItem in modes 0 and 1, including items with empty or invalid
                // content.
                animateEntrance(holder.itemView, position, data.position);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        if(!(viewHolder instanceof EventViewHolder)){
            return;
        }
        final EventViewHolder holder = (EventViewHolder) viewHolder;
        ImageView subImageView;
        // Only mode 0 rows clear their thumbnail; other modes return before setImageDrawable is
        // reached.
        final int mode = ModeUtil.ordinal(android.support.v4.media.AppHelpers.typeOf(holder.itemSize));
        switch (mode) {
            case 0: {
                subImageView = viewHolder.itemView.findViewById(R.id.news_thumbnail);
                break;
            }
            default: {
                return;
            }
        }
        // Dropping the drawable stops a recycled row from showing the previous item's image before
        // the next load.
        subImageView.setImageDrawable(null);
    }

    @Override
    public int getItemViewType(int position) {
        // count() is checked first, so an empty list does not reach getItem here; non-LiveItem
        // rows return -1, which layoutFor maps to the dummy layout.
        if (count() > 0 && getItem(position) instanceof LiveItem) {
            return android.support.v4.media.AppHelpers.viewTypeId(((LiveItem) getItem(position)).viewType);
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

}
