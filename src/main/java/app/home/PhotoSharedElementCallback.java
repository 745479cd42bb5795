/*
 * Picks the grid view that the returning pager image animates back to. currentPosition + 1 is
 * turned into an adapter row with getListPosition, and the grid is scrolled there. Depending on
 * the mode of the row's item type, the target is either the whole row view or the child of
 * base_layout whose PhotoCell position matches. That view's photo_detail_image is then mapped to
 * the first shared name, and nothing is mapped when no holder or view is found.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import java.util.List;
import java.util.Map;

import app.util.ModeUtil;

public class PhotoSharedElementCallback extends SharedElementCallback {
    public final PhotoDetailFragment fragment;

    public PhotoSharedElementCallback(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        int currentItemPosition = fragment.currentPosition + 1;
        int position = PhotoDetailFragment.getListPosition(fragment, currentItemPosition);

        fragment.gridLayoutManager.scrollToPosition(position);
        // A row that has not been laid out yet may have no holder here, which ends the mapping.
        RecyclerView.ViewHolder viewHolder = fragment.binding.recyclerView.findViewHolderForAdapterPosition(position);

        if (viewHolder == null || viewHolder.itemView == null)
        {
            return;
        }
        View view = null;
        int viewType = fragment.adapter.getItemViewType(position);
        /* looks up the item type for the view type */
        int type = 5;
        for (int typeInstance : android.support.v4.media.AppHelpers.photoTypes()) {
            if (android.support.v4.media.AppHelpers.viewTypeId(typeInstance) == viewType) {
                type = typeInstance;
                break;
            }
        }
        switch (ModeUtil.getMode(type)) {
            case 0:
            case 3:
                view = viewHolder.itemView;
                break;

            case 1:
            case 2:
                PhotoCell photoCell = (PhotoCell)fragment.adapter.getItem(position);
                for (int i = 0; i < photoCell.children.size(); i++) {
                    // The matching child's list index is reused as the child index in base_layout,
                    // so children must be laid out in list order.
                    if (((PhotoCell) photoCell.children.get(i)).position == currentItemPosition) {
                        ViewGroup baseLayout = viewHolder.itemView.findViewById(R.id.base_layout);
                        if (null != baseLayout) {
                            view = baseLayout.getChildAt(i);
                            break;
                        }
                    }
                }
                break;

            default:
                break;
        }

        if (null == view) {
            return;
        }
        View photoImageView = view.findViewById(R.id.photo_detail_image);
        sharedElements.put(names.get(0), photoImageView);
    }
}
