/*
 * Turns a list of BlogItems into cells whose layout is chosen by each item's type through a lookup
 * table. getItemViewType maps the item type to a view type id, onCreateViewHolder wraps that id in
 * a ViewType that carries the layout, and onBindViewHolder and onViewRecycled branch on the mode
 * derived from the holder's stored size info. Binding a cell with a video URL registers a
 * PlayerItem through addPlayer, and setCurrentPlayer decides which one becomes current.
 * onPlayerSelected then swaps that cell's thumbnail for its player view.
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

import app.fragment.BaseItem;
import app.fragment.PlayerListAdapter;
import app.util.ModeUtil;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.model.BlogContent;

/**
 * Binds BlogItems into player-capable cells. Items with a video URL register a player, and the
 * others show a thumbnail or placeholder.
 */
public class BlogListAdapter extends PlayerListAdapter
{
    /**
     * A null player, or one whose playerView is null, changes nothing.
     */
    @Override
    public void onPlayerSelected(PlayerItem player)
    {
        /*
         * shows the player view of the given player and hides the thumbnail of its item.
         */
        if (player != null)
        {
            /* gets parent view */
            ViewGroup view = player.playerView == null ? null : (ViewGroup)player.playerView.getParent();

            // A player view with no parent leaves every view unchanged.
            if (view != null)
            {
                /* hides thumbnail */
                View thumbnail = view.findViewById(R.id.thumbnail);
                // Both views are looked up under the player view's parent, so they must sit in the
                // same container as the player.
                if (thumbnail != null)
                {
                    thumbnail.setVisibility(View.GONE);
                }

                /* show player */
                StyledPlayerView playerView = view.findViewById(R.id.player_view);
                if (playerView != null)
                {
                    playerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The casts in onBindViewHolder and onViewRecycled test for this class, so only holders built
     * by this adapter are bound or reset.
     */
    public static class ViewHolder extends PlayerViewHolder
    {
        public static final int defaultType;

        static
        {
            defaultType = 0;
        }

        public ViewHolder(View view, ItemSize itemSize)
        {
            super(view, itemSize);
        }
    }

    /**
     * Searches the type table linearly; when no entry matches, the dummy content layout is used.
     */
    private static int findLayoutId(int type)
    {
        // The -1 that getItemViewType returns for non-BlogItems reaches this default as long as no
        // table entry maps to -1.
        int layoutId = R.layout.dummy_content_layout;

        for (int typeInstance : android.support.v4.media.AppHelpers.movieTypes())
        {
            // Each entry is compared through its view type id, the same mapping getItemViewType
            // applies, so the first entry whose id matches wins.
            if (android.support.v4.media.AppHelpers.viewTypeId(typeInstance) == type)
            {
                layoutId = android.support.v4.media.AppHelpers.movieLayout(typeInstance);
                break;
            }
        }

        return layoutId;
    }

    /**
     * An inner class built from a view type id; the layout id it passes to ItemSize becomes the
     * layoutRes that onCreateViewHolder inflates.
     */
    public class ViewType extends ItemSize
    {

        public ViewType(int type)
        {
            super(type, BlogListAdapter.findLayoutId(type));
        }
    }

    public BlogListAdapter(Context context, LayoutInflater inflater)
    {
        super(context, inflater);
    }

    @Override
    public int getItemCount()
    {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        // The holder the parent returns is discarded; only this adapter's ViewHolder is used.
        super.onCreateViewHolder(parent, type);

        // type is the id from getItemViewType, which ViewType maps to a layout.
        ItemSize itemSize = new ViewType(type);
        // Not attached here, since RecyclerView attaches the item view itself.
        View itemView = inflater.inflate(itemSize.layoutRes, parent, /*attachToParent=*/false);
        return new BlogListAdapter.ViewHolder(itemView, itemSize);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        // Holders of any other class are left as they are.
        if (holder instanceof BlogListAdapter.ViewHolder)
        {
            BlogListAdapter.ViewHolder vHolder = (BlogListAdapter.ViewHolder)holder;

            // Resets a type-0 holder so that a reused view shows no old text, image or player.
            switch (ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(vHolder.itemSize)))
            {
                case 0:
                    detachPlayerView(vHolder.itemView);
                    TextView title = vHolder.itemView.findViewById(R.id.title);
                    TextView startTime = vHolder.itemView.findViewById(R.id.start_time);
                    ImageView thumbnail = vHolder.itemView.findViewById(R.id.thumbnail);
                    StyledPlayerView playerView = vHolder.itemView.findViewById(R.id.player_view);

                    // empty_thumbnail is not null-checked, unlike the other views, so every mode-0
                    // layout must contain it. Recycling passes 0 to setPlaceholder, while binding
                    // passes the rectangle drawable.
                    ViewGroup viewGroup = vHolder.itemView.findViewById(R.id.empty_thumbnail);
                    ImageView imageView = viewGroup.findViewById(R.id.empty_thumbnail_image);
                    setPlaceholder(viewGroup, imageView, 0);

                    if (title != null)
                    {
                        title.setText(null);
                    }

                    if (startTime != null)
                    {
                        startTime.setText(null);
                    }

                    if (thumbnail != null)
                    {
                        thumbnail.setImageDrawable(null);
                        thumbnail.setVisibility(View.GONE);
                    }

                    if (playerView != null)
                    {
                        playerView.setVisibility(View.GONE);
                    }
                    break;

                // Other modes keep their views exactly as they were bound.
                case 1:
                case 2:
                case 3:
                default:
                    break;
            }
        }
    }

    /**
     * 描画要求オブジェクトの描画オプションを設定します。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast assumes every holder came from onCreateViewHolder of this adapter.
        BlogListAdapter.ViewHolder vHolder = (BlogListAdapter.ViewHolder)holder;
        // Modes 0 and 3 share the full blog binding, mode 2 draws a tall white placeholder, and
        // any other mode binds nothing.
        switch (ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(vHolder.itemSize)))
        {
            case 0:
            case 3:
                // A position whose item is not a BlogItem gets no binding at all and keeps
                // whatever the view showed before.
                BaseItem item = getItem(position);
                if (item instanceof BlogItem)
                {
                    BlogItem blog = (BlogItem)item;
                    // The blog id, not the adapter position, is what BlogItemClickListener later
                    // reports and what animateEntrance gets. The height set next is columnWidth ×
                    // 0.5602, truncated, so a 360 px column gives 201 px.
                    int id = blog.id;
                    /*
                     * sets item height based on the column width
                     */
                    vHolder.itemView.getLayoutParams().height = (int) (columnWidth * 0.5602F);

                    /*
                     * set up views
                     */
                    View v = vHolder.itemView;
                    ViewGroup viewGroup = v.findViewById(R.id.empty_thumbnail);
                    // The placeholder drawable is set again on every bind, because recycling a
                    // mode-0 cell resets it with 0.
                    if (viewGroup != null)
                    {
                        ImageView imageView = viewGroup.findViewById(R.id.empty_thumbnail_image);
                        setPlaceholder(viewGroup, imageView, R.drawable.empty_dummy_thumbnail_image_rectangle);
                    }

                    BlogContent content = blog.content;
                    // Content that reports no content shows the placeholder; otherwise the
                    // placeholder is hidden and the views are filled.
                    if (content != null && viewGroup != null && !content.hasContent())
                    {
                        viewGroup.setVisibility(View.VISIBLE);
                        // The click listener is removed, so a cell showing the placeholder cannot
                        // be tapped.
                        v.setOnClickListener(null);
                    }
                    else if (content != null)
                    {
                        if (viewGroup != null)
                        {
                            viewGroup.setVisibility(View.GONE);
                        }

                        /*
                         * gets corresponding views
                         */
                        TextView title = v.findViewById(R.id.title);
                        TextView startTime = v.findViewById(R.id.start_time);
                        TextView haihun = v.findViewById(R.id.haihun);
                        TextView categoryName = v.findViewById(R.id.category_name);
                        ImageView thumbnail = v.findViewById(R.id.thumbnail);
                        StyledPlayerView playerView = v.findViewById(R.id.player_view);

                        BlogContent data = blog.content;

                        String titleStr = data.title;
                        String startTimeStr = data.startTime;
                        String categoryNameStr = data.categoryName;
                        String thumbnailUrl = data.thumbnailUrl;
                        String videoUrlStr = data.videoUrl;

                        /* sets item's data */
                        if (title != null)
                        {
                            title.setText(titleStr);
                        }

                        if (startTime != null)
                        {
                            formatDayOfWeek(startTime, startTimeStr, false);
                        }

                        // An empty category name hides both the haihun view and the category view.
                        if (!TextUtils.isEmpty(categoryNameStr))
                        {
                            if (haihun != null)
                            {
                                haihun.setVisibility(View.VISIBLE);
                            }

                            if (categoryName != null)
                            {
                                categoryName.setVisibility(View.VISIBLE);
                                categoryName.setText(categoryNameStr);
                            }
                        }
                        else
                        {
                            if (haihun != null)
                            {
                                haihun.setVisibility(View.GONE);
                            }

                            if (categoryName != null)
                            {
                                categoryName.setVisibility(View.GONE);
                            }
                        }

                        if (thumbnail != null)
                        {
                            // The thumbnail is shown even for video cells; onPlayerSelected is
                            // what hides it once that cell's player is shown.
                            thumbnail.setVisibility(View.VISIBLE);
                            loadThumbnail(thumbnail, thumbnailUrl, R.drawable.empty_dummy_thumbnail_image_rectangle);
                        }

                        /*
                         * sets up the player view and registers a player for this item
                         */
                        if (!TextUtils.isEmpty(videoUrlStr) && playerView != null)
                        {
                            // The player view is shown with no controller, stretched to fill the
                            // cell and with sound effects off, so it shows only the video.
                            playerView.setVisibility(View.VISIBLE);
                            playerView.setUseController(false);
                            playerView.hideController();
                            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                            playerView.setSoundEffectsEnabled(false);

                            PlayerItem player = new PlayerItem(playerView, videoUrlStr, position);
                            // True when no player was registered at this position before this
                            // bind.
                            boolean isInit = playerViews.get(position) == null;
                            addPlayer(player);
                            // A first registration becomes current only at position 0; rebinding a
                            // position that already had a player always makes it current.
                            if ((position == 0 && isInit) || !isInit)
                            {
                                // Example: a first bind at position 0 becomes current, a first
                                // bind at position 3 keeps its thumbnail, and rebinding position 3
                                // later makes it current.
                                setCurrentPlayer(player);
                            }
                            else
                            {
                                /* keeps the thumbnail shown instead */
                                if (thumbnail != null)
                                {
                                    thumbnail.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        else
                        {
                            if (thumbnail != null)
                            {
                                thumbnail.setVisibility(View.VISIBLE);
                            }
                        }

                        /*
                         * sets click listener
                         */
                        v.setOnClickListener(new BlogItemClickListener(this, id));
                    }
                    else if ((blog.type == 4 || blog.type == 3) && viewGroup != null)
                    {
                        // With null content, types 4 and 3 show the placeholder; other types leave
                        // the placeholder as an earlier bind or recycling left it.
                        viewGroup.setVisibility(View.VISIBLE);
                    }

                    // Runs for every BlogItem bound in this branch, whether or not it has content.
                    animateEntrance(vHolder.itemView, position, blog.id);
                }
                break;
            case 2:
                // Mode 2 draws only a blank placeholder, with no image, no click listener and no
                // content.
                BaseItem baseItem = getItem(position);
                if (baseItem instanceof BlogItem)
                {
                    BlogItem blog = (BlogItem)baseItem;
                    // Twice the height of the branch above: a 360 px column gives 403 px (360 ×
                    // 1.1204 = 403.34).
                    vHolder.itemView.getLayoutParams().height = (int) (columnWidth * 1.1204F);
                    View v = vHolder.itemView;

                    ViewGroup viewGroup = v.findViewById(R.id.empty_thumbnail);
                    // empty_thumbnail and its image are not null-checked here, so mode-2 layouts
                    // must contain both.
                    viewGroup.setVisibility(View.VISIBLE);
                    ImageView imageView = viewGroup.findViewById(R.id.empty_thumbnail_image);

                    imageView.setImageDrawable(null);
                    // The empty image over a white background leaves the cell as a plain white
                    // block.
                    imageView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                    animateEntrance(vHolder.itemView, position, blog.id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // An empty list or an item that is not a BlogItem yields -1.
        if (count() > 0 && getItem(position) instanceof BlogItem)
        {
            // The item's type goes through viewTypeId, and findLayoutId searches with the same
            // mapping, so both must agree for the right layout to be chosen.
            return android.support.v4.media.AppHelpers.viewTypeId(((BlogItem)getItem(position)).type);
        }
        else
        {
            /*
             * an item with type not defined
             */
            return -1;
        }
    }
}
