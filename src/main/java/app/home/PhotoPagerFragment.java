/*
 * Shows the photos passed in "image_list" as one full-screen page each. It starts at the argument
 * position or, after a restore, at the saved one. onCreateView builds the pager and its adapter
 * and attaches the page-change, close and shared-element helpers, each given this fragment. On a
 * restore it also reports the position to the target fragment through onActivityResult with the
 * target request code. currentItemPosition is the shared state: the arguments seed it, the saved
 * bundle overrides it, and onSaveInstanceState writes it back.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.databinding.PhotoPagerBaseBinding;
import app.fragment.BaseFragment;

import com.dish_web.fc.R;

import java.util.ArrayList;

import ui.PhotoDetailListener;

/**
 * Full-screen pager over a list of photos. Its current position is passed back to the target
 * fragment when the view is rebuilt from saved state.
 */
public class PhotoPagerFragment extends BaseFragment implements PhotoDetailListener
{

    /**
     *
     * Data Binding
     *
     */
    public PhotoPagerBaseBinding binding;

    /**
     * Taken from getTargetFragment only when arguments are present; it receives the restored
     * position as a result.
     */
    public Fragment targetFragment;

    /**
     * Starts at 0 and is then set from the arguments and, on a restore, from the saved state; for
     * example, argument 3 with saved 5 shows page 5 and reports 5 to the target.
     */
    public int currentItemPosition = 0;

    /**
     *
     * Fragment.
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflate base layout
        if (binding == null)
        {
            // The binding is kept across view recreation, so a later call reuses the existing view
            // hierarchy instead of inflating a new one.
            binding = PhotoPagerBaseBinding.inflate(inflater, container, false);
        }

        // Arguments give the starting page. A saved state, read next, overrides it.
        if(getArguments() != null)
        {
            // acquire original fragment
            targetFragment = getTargetFragment();

            // current item position
            currentItemPosition = getArguments().getInt("photo_detail_selecte_item_position");
        }

        // current position
        if (savedInstanceState != null)
        {
            // instance state
            currentItemPosition = savedInstanceState.getInt("current_item_position");

            // intent
            Intent intent = new Intent();
            // This extra key is separate from the argument key and the saved-state key, so
            // renaming one does not rename the others.
            intent.putExtra("photo_hullscreen_item_position", currentItemPosition);

            // 元画面へ遷移ステータス復元
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
        else {
            // The transition is postponed only on first creation. Something must call
            // startPostponedEnterTransition later, as PostponeTransitionListener does once a
            // page's drawable is ready.
            postponeEnterTransition();
        }

        // adapter
        ArrayList<PhotoItem> images = new ArrayList<>();
        if(getArguments() != null) {
            // Without arguments the list stays empty and the pager has no pages.
            images = (ArrayList<PhotoItem>) getArguments().getSerializable("image_list");
        }

        // The adapter uses this fragment's child fragment manager, so the pages are children of
        // this fragment and are saved and restored along with it.
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, images);
        // A new adapter is set on every view creation, even when the binding and pager are reused.
        binding.pager.setAdapter(pagerAdapter);

        // pager position
        binding.pager.setCurrentItem(currentItemPosition);
        // The listener is added after setCurrentItem, so it is not told about the initial jump. It
        // replaces the one a reused binding's pager still holds.
        binding.pager.clearOnPageChangeListeners();
        binding.pager.addOnPageChangeListener(new FullscreenPageListener(this));

        // 閉じる
        binding.closeIcon.setOnClickListener(new FullscreenClickListener(this));
        // The transitions and the shared-element callback are set on every onCreateView, before
        // the view is returned, so they are in place before any enter transition starts.
        setEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.photo_enter_transition));
        setSharedElementEnterTransition(
                TransitionInflater.from(getContext()).inflateTransition(R.transition.image_shared_element_transiton));
        setEnterSharedElementCallback(new FullscreenSharedElementCallback(this));

        return binding.getRoot();
    }

    /**
     *
     * Save current item position.
     *
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The superclass call keeps the framework's own saved state, and the position is added to
        // the same bundle.
        super.onSaveInstanceState(outState);
        // Holds the page shown now. onCreateView reads it back when the state is restored.
        outState.putInt("current_item_position", currentItemPosition);
    }

    /**
     *
     * ViewPager Adapter.
     *
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * The constructor replaces this empty list with its argument, which is the list read from
         * the arguments in onCreateView.
         */
        public ArrayList<app.home.PhotoItem> images = new ArrayList<>();

        public PhotoPagerAdapter(Fragment callback, ArrayList<app.home.PhotoItem> images)
        {
            // The child fragment manager of callback owns the page fragments.
            super(callback.getChildFragmentManager());
            this.images = images;
        }

        @Override
        public int getCount()
        {
            // One page per photo; an empty list gives a pager with no pages.
            return images.size();
        }

        /**
         * One full-screen page per photo, built from the photo passed as "images_data".
         */
        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment = new PhotoFullscreenFragment();
            Bundle arguments = new Bundle();
            // The pager asks only for existing pages, so position is within 0 to getCount() - 1.
            arguments.putSerializable("images_data", images.get(position));
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
