/*
 * Keeps the pager fragment's current index in step with the selected page. It also reports that
 * index to the target fragment as an OK result under the pager's target request code, with the
 * index carried in an extra.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

public class FullscreenPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final PhotoPagerFragment fragment;

    public FullscreenPageListener(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentItemPosition = position;

        Intent intent = new Intent();
        intent.putExtra("photo_hullscreen_item_position", position);
        // PhotoDetailFragment reads the extra only when the request code is 10001.
        fragment.targetFragment.onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
}
