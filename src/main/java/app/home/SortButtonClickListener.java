/*
 * Opens and closes the blog sort overlay from the header. Taps are ignored while the fragment has
 * no sort categories. Otherwise a VISIBLE overlay is hidden with GONE and any other state is
 * shown, and the header icon switches to the open or close drawable to match.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import com.dish_web.fc.R;

public class SortButtonClickListener implements View.OnClickListener {
    public final BlogListFragment blogFragment;
    public final View sortListContainer;

    public SortButtonClickListener(BlogListFragment blogFragment, View sortListContainer) {
        this.blogFragment = blogFragment;
        this.sortListContainer = sortListContainer;
    }

    @Override
    public void onClick(View view) {
        if (blogFragment.sortCategories.isEmpty()) {
            return;
        }
        if (sortListContainer.getVisibility() == View.VISIBLE) {
            sortListContainer.setVisibility(View.GONE);
            blogFragment.sortCloseIcon.setImageResource(R.drawable.blog_sort_category_list_open_icon);
        } else {
            sortListContainer.setVisibility(View.VISIBLE);
            blogFragment.sortCloseIcon.setImageResource(R.drawable.blog_sort_category_list_close_icon);
        }
    }
}
