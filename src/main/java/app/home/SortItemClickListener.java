/*
 * Applies a tapped sort row and closes the overlay. A row other than the current one updates the
 * adapter highlight, selectedSortPosition and the title, clears the list, sets snsUid and calls
 * requestMovies. Row 0 means all members and row n takes members[n-1], so row 2 loads
 * members.get(1). Tapping the current row only closes the overlay.
 */
package app.home;

import android.view.View;
import android.widget.AdapterView;

import com.dish_web.fc.R;

public class SortItemClickListener implements AdapterView.OnItemClickListener {
    public final BlogListFragment blogFragment;
    public final View sortListContainer;
    public SortItemClickListener(BlogListFragment blogFragment, View sortListContainer) {
        this.blogFragment = blogFragment;
        this.sortListContainer = sortListContainer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != blogFragment.selectedSortPosition) {
            blogFragment.sortAdapter.selectedIndex = position;
            blogFragment.selectedSortPosition = position;
            blogFragment.updateSortTitle();
            blogFragment.clearList();
            blogFragment.snsUid = position > 0 ? blogFragment.members.get(position - 1).uid : "snsuid_all";
            blogFragment.requestMovies();
            blogFragment.sortTitleView.invalidate();
            blogFragment.sortAdapter.notifyDataSetChanged();
        }
        // listViewを閉じる
        sortListContainer.setVisibility(View.GONE);
        blogFragment.sortCloseIcon.setImageResource(R.drawable.blog_sort_category_list_open_icon);
    }
}
