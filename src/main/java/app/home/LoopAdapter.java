/*
 * Binds ContentItem rows of the loop list into a RecyclerView. getItemViewType turns each row's
 * type into a view type through AppHelpers. onCreateViewHolder looks that view type up again in
 * findLayoutRes to pick the layout. onBindViewHolder fills only holders whose ModeUtil mode is 0
 * or 1. Rows with valid content show a title, a date range and a thumbnail, and report clicks by
 * row id through LoopItemClickListener. Rows without a valid thumbnail, or with null content and
 * type 2, show the placeholder image.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import app.fragment.BaseItem;
import app.fragment.PlayerListAdapter;
import app.util.ModeUtil;

/**
 * ループ一覧アダプター
 *
 */
public class LoopAdapter extends PlayerListAdapter {
    public LoopAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    /**
     * アイテム一覧数
     *
     * @return 数
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * アイテムタイプ取得
     *
     * @param position 位置
     * @return アイテムタイプ
     */
    @Override
    public int getItemViewType(int position) {
        // An empty list or a row that is not a ContentItem yields -1. findLayoutRes resolves -1 to
        // the dummy layout unless some news type maps to it.
        if (count() <= 0) {
            return -1;
        }
        BaseItem item = getItem(position);
        if (item instanceof ContentItem) {
            ContentItem contentItem = (ContentItem) item;
            return android.support.v4.media.AppHelpers.viewTypeId(contentItem.type);
        }

        return -1;
    }

    /**
     * ViewHolder生成
     *
     * @param parent   parent
     * @param viewType アイテムタイプ
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        // The layout resource is found from the view type through findLayoutRes and kept in the
        // holder's ItemSize, which onBindViewHolder and onViewRecycled read back.
        ItemSize itemSize = new ItemLayoutInfo(viewType);
        View view = inflater.inflate(itemSize.layoutRes, parent, false);
        return new ItemViewHolder(view, itemSize);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Rows are filled only when the mode for the holder's type is 0 or 1; other holders stay
        // as inflated.
        int mode = ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(itemHolder.itemSize));
        if (mode != 0 && mode != 1) {
            return;
        }
        BaseItem item = getItem(position);
        if (item instanceof ContentItem) {
            ContentItem news = (ContentItem) item;
            // Row height follows the column width. With columnWidth 1000 the height is 560,
            // because the int cast truncates 560.2.
            itemHolder.itemView.getLayoutParams().height = (int) (columnWidth * 0.5602F);
            ViewGroup placeholder = itemHolder.itemView.findViewById(R.id.empty_thumbnail);
            View itemView = itemHolder.itemView;

            if (placeholder != null) {
                // The placeholder image is set on every bind, before its visibility is decided
                // below.
                setPlaceholder(placeholder, placeholder.findViewById(R.id.empty_thumbnail_image), R.drawable.empty_dummy_thumbnail_image_rectangle);
            }
            // If the layout has no placeholder view, the content is bound even when isValid is
            // false.
            if (news.content != null) {
                // サムネイルが無い時はプレースホルダーだけを表示する
                boolean noThumbnail = false;
                if (placeholder != null) {
                    // With no thumbnail only the placeholder is shown, and the text, image and
                    // click are not bound; a click left from an earlier item is cleared.
                    if (!news.content.isValid()) {
                        placeholder.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(null);
                        noThumbnail = true;
                    } else {
                        placeholder.setVisibility(View.GONE);
                    }
                }
                if (!noThumbnail) {
                    TextView title = itemView.findViewById(R.id.title);
                    TextView startDate = itemView.findViewById(R.id.start_date);
                    ImageView thumbnail = itemView.findViewById(R.id.thumbnail);
                    String name = news.content.title;
                    String date = news.content.startTime;
                    int id = news.id;
                    String thumbnailUrl = (String) news.content.thumbnail;
                    if (title != null) title.setText(name);
                    if (startDate != null) {
                        // The date line is the start time formatted by formatDayOfWeek, then " -
                        // ", then the end time as stored.
                        startDate.setText(formatDayOfWeek(startDate, date, false) + " - " + news.content.endTime);
                    }
                    if (thumbnail != null) {
                        loadThumbnail(thumbnail, thumbnailUrl);
                    }
                    // Passes the row id, not the adapter position, so onItemClick gets the id it
                    // searches for.
                    itemView.setOnClickListener(new LoopItemClickListener(this, id));
                }
            } else if (news.type == 2 && placeholder != null) {
                // A row with no content is shown as a placeholder only for type 2, the type
                // LoopListFragment gives its placeholder rows.
                placeholder.setVisibility(View.VISIBLE);
            }
            // The entrance animation runs for every ContentItem row, with or without content,
            // keyed by position and row id.
            animateEntrance(itemHolder.itemView, position, news.id);
        }
    }

    /**
     * View解放
     *
     * @param holder    ViewHolder
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Mode 0 rows release their thumbnail image when recycled. This relies on the mode 0
            // layout containing R.id.thumbnail.
            if (ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(itemHolder.itemSize)) == 0) {
                ImageView thumbnail = itemHolder.itemView.findViewById(R.id.thumbnail);
                thumbnail.setImageDrawable(null);
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Linear search over AppHelpers.newsTypes for the first type whose view type id equals
     * viewType. The dummy content layout is used when none matches.
     */
    private static int findLayoutRes(int viewType) {
        int res = R.layout.dummy_content_layout;
        for (int type : android.support.v4.media.AppHelpers.newsTypes()) {
            if (android.support.v4.media.AppHelpers.viewTypeId(type) == viewType) {
                res = android.support.v4.media.AppHelpers.newsLayout(type);
                break;
            }
        }
        return res;
    }

    /**
     * レイアウトサイズ構造体
     */
    public class ItemLayoutInfo extends ItemSize {
        /**
         * Pairs the view type with its layout resource for the base ItemSize.
         */
        public ItemLayoutInfo(int viewType) {
            super(viewType, findLayoutRes(viewType));
        }
    }

    /**
     * ViewHolder仕様を隠すビューホルダ
     */
    public static class ItemViewHolder extends PlayerViewHolder {
        public static final int VIEW_TYPE = 0;

        public ItemViewHolder(View itemView, ItemSize itemSize) {
            super(itemView, itemSize);
        }
    }
}
