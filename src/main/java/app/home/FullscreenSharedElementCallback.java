/*
 * Maps the first shared element name to the photo_detail_image view of the page the pager is
 * showing. The page is found from the index held in currentItemPosition.
 */
package app.home;

import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.dish_web.fc.R;

import java.util.List;
import java.util.Map;

public class FullscreenSharedElementCallback extends SharedElementCallback {
    public final PhotoPagerFragment fragment;

    public FullscreenSharedElementCallback(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        PagerAdapter adapter = fragment.binding.pager.getAdapter();
        int itemId = fragment.currentItemPosition;

        // instantiateItem returns the page fragment already tied to that index, so the image is
        // looked up inside that page's own view.
        Fragment page = (Fragment)adapter.instantiateItem(fragment.binding.pager, itemId);
        sharedElements.put(names.get(0), page.getView().findViewById(R.id.photo_detail_image));
    }
}
