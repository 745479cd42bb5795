/*
 * Lays out a RecyclerView of menu rows. getItemViewType turns each MenuGridItem's viewType into a
 * view type id, and onCreateViewHolder maps that id back to a layout through findLayout, storing
 * it in the holder's ItemSize. onBindViewHolder reads a mode from the holder's ItemSize and picks
 * one of four binding branches; each one sizes the row from columnWidth scaled by the item's
 * heightRatio. Main and link rows go through bindCommon, which also attaches a click listener that
 * carries the itemId and the members-only flag. onViewRecycled clears the image of main rows.
 */
package app.menu;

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
import listener.PositionClickListener;
import app.model.MenuResult;
import app.util.ModeUtil;

import com.dish_web.fc.R;

/**
 * Adapter for menu rows. Each row is a MenuGridItem: its viewType chooses the layout, and the
 * holder's mode chooses how the row is bound.
 */
public class MenuListAdapter extends PlayerListAdapter {

    /**
     * Holder type that every call to onCreateViewHolder returns; onBindViewHolder and
     * onViewRecycled act only on holders of this type and read the binding mode from its itemSize.
     */
    public static class MenuViewHolder extends PlayerViewHolder {
        public MenuViewHolder(View itemView, ItemSize layout) {
            super(itemView, layout);
        }

        public static final int viewType = 0;
    }

    /**
     * ItemSize whose layout resource comes from findLayout for the given view type id, so an id
     * that no menu type produces gets dummy_content_layout.
     */
    public class MenuLayoutType extends ItemSize {

        public MenuLayoutType(int viewType) {
            super(viewType, findLayout(viewType));
        }
    }

    public MenuListAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * The id returned here is what onCreateViewHolder receives, so it has to come from the same
     * AppHelpers.viewTypeId mapping that findLayout compares against, or the row falls back to the
     * placeholder layout.
     */
    @Override
    public int getItemViewType(int position) {
        // Returns -1 when the list is empty or the item at this position is not a MenuGridItem.
        // Otherwise the type is derived from the item's viewType.
        return count() > 0 ? (getItem(position) instanceof MenuGridItem) ?
                android.support.v4.media.AppHelpers.viewTypeId(((MenuGridItem) getItem(position)).viewType) : -1 : -1;
    }

    @Override
    public int getItemCount() {
        // Both this and the empty-list guard in getItemViewType rely on count(), so the two stay
        // consistent.
        return count();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, final int position) {
        if (itemHolder instanceof MenuViewHolder) {
            final MenuViewHolder holder = (MenuViewHolder) itemHolder;
            // The mode comes from the layout the holder was inflated with, not from the item now
            // at this position. A holder therefore binds by its own layout's rules even when the
            // item's viewType differs.
            final int type = ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(holder.itemSize));
            switch (type) {
                // Modes 0, 3 and 6 only set the row height and bind no content.
                case 0:
                case 3:
                case 6:
                    final BaseItem mSizeItem = getItem(position);

                    if (mSizeItem instanceof MenuGridItem) {
                        final MenuGridItem item = (MenuGridItem) mSizeItem;
                        int modHeight = columnWidth;
                        // Math.round here, while the other branches truncate: with columnWidth 301
                        // and heightRatio 0.5 this gives 151, and the others give 150.
                        int modH = item.hasHeightRatio() ? Math.round(modHeight * item.heightRatio) : modHeight;
                        holder.itemView.getLayoutParams().height = modH;
                    }
                    break;
                // Main rows with category text, a thumbnail and the new-arrivals and members-only
                // badges.
                case 1:
                case 2:
                    final BaseItem mItem = getItem(position);

                    if (mItem instanceof MenuGridItem) {
                        final MenuGridItem item = (MenuGridItem) mItem;
                        final View view = holder.itemView;
                        final MenuResult.TabItem entry = item.item;
                        // The check has to come before bindCommon, which reads
                        // item.item.membersOnly.
                        if (entry == null) {
                            return;
                        }
                        bindCommon(holder, item);
                        final String title = entry.category;
                        final String url = (String) entry.imageUrl;
                        final boolean newArrivals = entry.newArrivals;
                        final boolean membersOnly = entry.membersOnly;
                        TextView categoryView = (TextView) view.findViewById(R.id.menu_list_main_item_category);
                        ImageView imageView = (ImageView) view.findViewById(R.id.menu_list_main_item_image);
                        ImageView newArrivalsView = (ImageView) view.findViewById(R.id.menu_list_main_item_new_arrivals);
                        View membersOnlyView = view.findViewById(R.id.menu_list_main_item_members_only);

                        if (categoryView != null && !TextUtils.isEmpty(title)) {
                            categoryView.setText(title);
                        }
                        // A URL loads through loadThumbnail with the square placeholder image;
                        // without one, that placeholder is set as the background instead.
                        if (imageView != null) {
                            if (!TextUtils.isEmpty(url)) {
                                loadThumbnail(imageView, url, R.drawable.empty_dummy_thumbnail_image_square);
                            } else {
                                imageView.setBackgroundResource(R.drawable.empty_dummy_thumbnail_image_square);
                            }
                        }
                        // Both badges are set visible or gone on every bind, so a recycled view
                        // never keeps the previous row's badge.
                        if (newArrivalsView != null) {
                            if (newArrivals) {
                                newArrivalsView.setVisibility(View.VISIBLE);
                            } else {
                                newArrivalsView.setVisibility(View.GONE);
                            }
                        }
                        if (membersOnlyView != null) {
                            if (membersOnly) {
                                membersOnlyView.setVisibility(View.VISIBLE);
                            } else {
                                membersOnlyView.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // Link rows show only a title, coloured by whether the entry is members-only.
                case 4:
                case 5:
                    final BaseItem mLinkItem = getItem(position);

                    if (mLinkItem instanceof MenuGridItem) {
                        final MenuGridItem item = (MenuGridItem) mLinkItem;
                        // This runs before the title check, so height and click listener are set
                        // even when the title is null and the text is left unbound.
                        bindCommon(holder, item);

                        final View view = holder.itemView;
                        final MenuGridItem.TitleHolder title = item.title;
                        if (title == null) {
                            return;
                        }

                        final MenuResult.TabItem entry = item.item;
                        TextView categoryView = (TextView) view.findViewById(R.id.menu_list_link_item_category);
                        final boolean membersOnly = entry.membersOnly;
                        if (categoryView != null) {
                            categoryView.setText(title.text);

                            // Open entries use the primary link colour; members-only entries use
                            // the secondary one.
                            if (!membersOnly) {
                                categoryView.setTextColor(context.getResources().getColor(R.color.menu_link_item_text_primary_color));
                            } else {
                                categoryView.setTextColor(context.getResources().getColor(R.color.menu_link_item_text_secondary_color));
                            }
                        }
                    }
                    break;
                // Other rows do not go through bindCommon and never read item.item. They set their
                // own height by truncation and attach a PositionClickListener with mode 2, which
                // carries no members-only flag.
                case 7:
                case 8:
                case 9:
                    final BaseItem mOtherItem = getItem(position);
                    if (mOtherItem instanceof MenuGridItem) {
                        final MenuGridItem item = (MenuGridItem) mOtherItem;
                        int modHeight = columnWidth;
                        int modH = item.hasHeightRatio() ? (int) (modHeight * item.heightRatio) : modHeight;
                        holder.itemView.getLayoutParams().height = modH;

                        int itemId = item.itemId;
                        // Items with itemId zero or below get no click listener.
                        if (itemId > 0) {
                            final View head = holder.itemView.findViewById(R.id.menu_list_item_view);
                            if (head != null) {
                                head.setOnClickListener(new PositionClickListener(this, itemId, 2));
                            }
                        }

                        final View view = holder.itemView;
                        final MenuGridItem.TitleHolder title = item.title;
                        if (title == null) {
                            return;
                        }

                        TextView categoryView = (TextView) view.findViewById(R.id.menu_list_other_item_category);
                        if (categoryView != null) {
                            categoryView.setText(title.text);
                        }
                    }
                    break;
                // Any other mode leaves the row unbound.
                default:
                    break;
            }
        }
    }

    /**
     * Sets the row height from columnWidth and heightRatio, for example 360 × 1.25 = 450 pixels.
     * If itemId is positive, it also attaches an ItemClickListener with that id and the entry's
     * members-only flag. item.item must be non-null.
     */
    public final void bindCommon(MenuViewHolder holder, MenuGridItem item) {
        int modHeight = columnWidth;

        int modH = item.hasHeightRatio() ? (int) (modHeight * item.heightRatio) : modHeight;
        holder.itemView.getLayoutParams().height = modH;

        int itemId = item.itemId;
        boolean membersOnly = item.item.membersOnly;
        if (itemId > 0) {
            final View head = holder.itemView.findViewById(R.id.menu_list_item_view);
            if (head != null) {
                head.setOnClickListener(new ItemClickListener(this, itemId, membersOnly));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The result of the super call is not used; the holder built below is what RecyclerView
        // gets.
        super.onCreateViewHolder(parent, viewType);
        // The layout resource id travels in ItemSize's layoutRes field. findLayout resolves it from
        // the view type and falls back to the placeholder layout.
        ItemSize layout = new MenuLayoutType(viewType);
        // Inflating against the parent without attaching gives the view layout params of the
        // parent's type, which the bind code then changes in height.
        View v = inflater.inflate(layout.layoutRes,
                parent,
                false);
        return new MenuViewHolder(v, layout);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Only modes 1 and 2 load thumbnails, so only their image view is cleared here.
        if (viewHolder instanceof MenuViewHolder) {
            final MenuViewHolder holder = (MenuViewHolder) viewHolder;
            final int type = ModeUtil.getMode(android.support.v4.media.AppHelpers.typeOf(holder.itemSize));

            if (type == 1 || type == 2) {
                final ImageView imageView = holder.itemView.findViewById(R.id.menu_list_main_item_image);
                imageView.setImageDrawable(null);
            }
        }
    }

    // layout of the first known type matching the view type, else the placeholder layout
    private static int findLayout(int itemViewType) {
        // The first menu type whose view type id matches wins; the ids come from the same
        // viewTypeId call as in getItemViewType.
        for (int type : android.support.v4.media.AppHelpers.menuTypes()) {
            if (android.support.v4.media.AppHelpers.viewTypeId(type) == itemViewType) {
                return android.support.v4.media.AppHelpers.menuLayout(type);
            }
        }
        return R.layout.dummy_content_layout;
    }
}
