/*
 * Binds PhotoCell items to RecyclerView rows, either one photo per row or a LinearLayout row of
 * photo columns, sizing each view as columnWidth times a cell's heightRatio and loading images
 * with WrapGlide. A cell's viewType becomes a view-type int through AppHelpers.viewTypeId,
 * onCreateViewHolder maps that int back to a layout through resolveLayout, and binding and
 * recycling branch on ModeUtil.getMode of the holder's ItemSize. Each load gets a
 * PhotoLoadListener that reads the shared PhotoState, so at most one load starts the detail
 * fragment's postponed enter transition.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.fragment.BaseItem;
import app.fragment.PlayerListAdapter;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import app.util.ModeUtil;

public class PhotoAdapter extends PlayerListAdapter
{
    /**
     * Shared by every PhotoLoadListener this adapter creates; holds the detail fragment whose
     * transition is postponed and the flag marking that it was started.
     */
    public final PhotoState state;

    public PhotoAdapter(Context context, LayoutInflater inflater, PhotoDetailFragment callback)
    {
        super(context, inflater);
        state = new PhotoState(callback);
    }

    @Override
    public int getItemCount()
    {
        return count();
    }

    @Override
    public int getItemViewType(int position)
    {
        // An empty list or a non-PhotoCell item yields INVALID_TYPE; resolveLayout then falls back
        // to dummy_content_layout unless some photo type maps to that id.
        return count() > 0 && getItem(position) instanceof PhotoCell
                ? android.support.v4.media.AppHelpers.viewTypeId(((PhotoCell)getItem(position)).viewType) : RecyclerView.INVALID_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        super.onCreateViewHolder(parent, viewType);
        // The layout resource travels in the ItemSize layoutRes field, where PhotoViewType stored the
        // result of resolveLayout.
        PhotoViewType photoViewType = new PhotoViewType(viewType);
        View view = inflater.inflate(photoViewType.layoutRes, parent, false);
        return new PhotoViewHolder(view, photoViewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof PhotoViewHolder)
        {
            PhotoViewHolder hold = (PhotoViewHolder)holder;
            // Modes 0, 3 and 4 are single-photo rows bound by bindRow; modes 1 and 2 are
            // multi-column rows; any other mode binds nothing.
            switch (ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(hold.itemSize)))
            {
                case 0:
                case 3:
                case 4:
                    bindRow(hold, position);
                    break;

                case 1:
                case 2:

                    BaseItem item = getItem(position);
                    if (item instanceof PhotoCell)
                    {
                        PhotoCell row = (PhotoCell)item;
                        LinearLayout layout = (LinearLayout)hold.itemView;

                        // i advances for every child, photo or not, so child k always binds to
                        // column k of the layout and a non-photo child leaves its column as it
                        // was.
                        int i = 0;
                        for (Object child : row.children)
                        {
                            if (child instanceof PhotoCell)
                            {
                                View col = layout.getChildAt(i);
                                bindPhoto(col, (PhotoCell)child);

                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)col.getLayoutParams();
                                // With columnWidth 300 and a heightRatio of 2 the column gets 600
                                // px; updateViewLayout applies the changed params to the child.
                                params.height = columnWidth * ((PhotoCell)child).heightRatio;
                                layout.updateViewLayout(col, params);
                            }
                            i++;
                        }

                        // The row's own height comes from the row cell's heightRatio, independent
                        // of its children's ratios.
                        int ratioHeight = columnWidth * row.heightRatio;
                        hold.itemView.getLayoutParams().height = ratioHeight;
                    }

                    break;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        if (holder instanceof PhotoViewHolder)
        {
            View view;
            // Drops drawables so a reused holder does not show the previous photo while the next
            // one loads. Modes 0 and 3 clear the item view's image, mode 1 clears the first two
            // columns of base_layout, and every other mode returns without clearing.
            switch (ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(((PhotoViewHolder)holder).itemSize)))
            {
                case 0:
                    view = holder.itemView;
                    break;

                case 1:
                    LinearLayout table = holder.itemView.findViewById(R.id.base_layout);
                    View firstColumn = table.getChildAt(0);
                    ImageView firstImage = firstColumn.findViewById(R.id.photo_detail_image);
                    firstImage.setImageDrawable(null);
                    view = table.getChildAt(1);
                    break;

                case 3:
                    view = holder.itemView;
                    break;

                default:
                    return;
            }

            ImageView imageView = view.findViewById(R.id.photo_detail_image);
            imageView.setImageDrawable(null);
        }
    }

    public final void bindRow(PhotoViewHolder holder, int position)
    {
        BaseItem item = getItem(position);
        if (item instanceof PhotoCell)
        {
            PhotoCell cell = (PhotoCell)item;
            int ratioHeight = columnWidth * cell.heightRatio;
            holder.itemView.getLayoutParams().height = ratioHeight;
            bindPhoto(holder.itemView, cell);
        }
    }

    public final void bindPhoto(View root, final PhotoCell cell)
    {
        final String url = cell.url;
        int position = cell.position;

        final ImageView imageView = root.findViewById(R.id.photo_detail_image);
        // A layout without photo_detail_image skips loading but still gets the click listener,
        // with a null image view.
        if (imageView != null)
        {
            imageView.setVisibility(View.VISIBLE);
            WrapGlide glide = new WrapGlide(context);
            glide.loadUrl(url, new PhotoLoadListener(this, url, imageView, position));
            glide.setCacheDuration(WrapGlide.CacheDuration.HOUR_6);
            // transformation on the request options
            glide.requestBuilder.fitCenter();
            glide.into(imageView);
            // The URL as transition name pairs this image with the full-screen photo, which uses
            // the same URL as its name.
            imageView.setTransitionName(url);
        }

        root.setOnClickListener(new PhotoClickListener(this, imageView, position));
    }

    /**
     * Built from the view-type int alone, so onCreateViewHolder needs no item to choose a layout.
     */
    public class PhotoViewType extends ItemSize
    {
        public PhotoViewType(int value)
        {
            super(value, resolveLayout(value));
        }
    }

    /**
     * Scans photoTypes in order and returns the layout of the first type whose viewTypeId equals
     * the given int, or dummy_content_layout when none does.
     */
    private static int resolveLayout(int viewType)
    {
        int layoutRes = R.layout.dummy_content_layout;
        for (int type : android.support.v4.media.AppHelpers.photoTypes())
        {
            if (android.support.v4.media.AppHelpers.viewTypeId(type) == viewType)
            {
                layoutRes = android.support.v4.media.AppHelpers.photoLayout(type);
                break;
            }
        }
        return layoutRes;
    }

    public class PhotoState {
        // state
        public PhotoDetailFragment callback;
        /**
         * Starts false; PhotoLoadListener flips it with getAndSet, so of all loads sharing this
         * state only the first matching one starts the transition.
         */
        public AtomicBoolean loaded;

        public PhotoState(PhotoDetailFragment callback)
        {
            this.callback = callback;
            this.loaded = new AtomicBoolean();
        }
    }

    public static class PhotoViewHolder extends PlayerViewHolder
    {
        public static final int DEFAULT_TYPE = 0;
    
        public PhotoViewHolder(View view, ItemSize itemSize)
        {
            super(view, itemSize);
        }
    }
}
