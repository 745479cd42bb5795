/*
 * Turns the image list from the arguments into grid cells and records which adapter row shows each
 * 1-based display position. currentPosition holds the zero-based index of the photo being viewed.
 * A cell click stores that index and opens the pager, and the pager reports each selected page
 * back through onActivityResult. The layout listener and PhotoSharedElementCallback then convert
 * currentPosition + 1 through getListPosition to scroll to the matching cell and pick it out.
 * photos and positionMap are rebuilt together in onCreateView, because the pager pages through
 * photos.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerBaseBinding;
import app.fragment.BaseFragment;
import app.fragment.BaseItem;

import com.dish_web.fc.R;

import app.callback.BackHandler;
import app.ui.SelectionListener;
import app.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Grid of one album's photos. Tapping a cell opens PhotoPagerFragment over the grid with a
 * shared-element transition, and the page reported back decides where the grid scrolls and which
 * cell the return transition uses.
 */
public class PhotoDetailFragment extends BaseFragment implements BackHandler
{
    /**
     * Kept across view recreation: onCreateView reuses it and detaches its root from the old
     * parent instead of inflating again.
     */
    public RecyclerBaseBinding binding;
    /**
     * The GridLayoutManager set in onCreateView; the layout listener and
     * PhotoSharedElementCallback scroll it.
     */
    public RecyclerView.LayoutManager gridLayoutManager = null;
    /**
     * Created only while null and cleared in onDestroyView, so each new view gets a fresh adapter;
     * PhotoSpanSizeLookup reads items from it.
     */
    public PhotoAdapter adapter = null;

    /**
     * Counts loop iterations that added no cell because their image was already placed as a
     * group's second child, so later positions count each image once.
     */
    public int spacerCount = 0;
    public ArrayList<? super BaseItem> displayItems = new ArrayList<>();
    public ArrayList<PhotoItem> images = new ArrayList<>();
    /**
     * Images in the order the layout consumed them; this is the list the pager receives, so index
     * j belongs to display position j + 1.
     */
    public ArrayList<PhotoItem> photos = new ArrayList<>();
    public String title;
    public String date;

    /**
     * Maps each 1-based display position to the adapter row that shows it; both images of a pair
     * share the pair's row. Example: positions 1 (large), 2 and 3 (a pair) and 4 give 1→0, 2→1,
     * 3→1, 4→2.
     */
    public HashMap positionMap = new HashMap<>();
    public int currentPosition = 0;

    /**
     * Removes itself before acting, so it runs once per registration; onViewCreated registers it
     * again for each new view.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener()
    {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
        {
            binding.recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            // currentPosition is zero-based while positionMap keys start at 1, hence the + 1; a
            // missing key yields row 0.
            final int pos = getListPosition(PhotoDetailFragment.this, currentPosition+1);
            final View cell = layoutManager.findViewByPosition(pos);
            // When the cell is not laid out, or the layout manager's visibility check on it holds,
            // a scroll to its row is scheduled.
            if (cell == null || layoutManager.isViewPartiallyVisible(cell, false, true))
            {
                // Posted so the scroll runs after the layout pass that triggered this callback.
                binding.recyclerView.post(() -> gridLayoutManager.scrollToPosition(pos));
            }
        }
    };

    public SelectionListener itemClickListener = new SelectionListener()
    {
        @Override
        public void onItemSelected(int position)
        {
        }
        @Override
        public void onItemToggled(int position, boolean isChecked)
        {
        }
        @Override
        public void onItemClick(View view, int position)
        {
            // Stored as position - 1 so it lines up with the zero-based page index the pager
            // reports back and with the + 1 applied before positionMap lookups.
            currentPosition = position - 1;
            FragmentManager fm = PhotoDetailFragment.this.getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Allows the fragment manager to reorder this transaction's operations, which
            // postponed shared-element transitions depend on.
            transaction.setReorderingAllowed(true);
            // The clicked cell's transition name becomes the shared element name for the pager
            // transition.
            String transitionName = view.getTransitionName();

            /* registers the clicked view as shared element */
            transaction.addSharedElement(view, transitionName);

            Fragment fragment = new PhotoPagerFragment();
            // Request code 10001 is the one onActivityResult accepts, so pages reported by
            // PhotoPagerFragment reach this grid.
            fragment.setTargetFragment(PhotoDetailFragment.this, 10001);
            Bundle arguments = new Bundle();
            // photos, not images, is passed, so the pager index and the grid position stay
            // aligned.
            arguments.putSerializable("image_list", photos);
            arguments.putInt("photo_detail_selecte_item_position", currentPosition);
            fragment.setArguments(arguments);
            // Replaces the overlay container's content; the back stack entry lets back pop the
            // pager and reveal this grid again.
            transaction.replace(R.id.wide_over_layer, fragment, PhotoPagerFragment.class.getSimpleName());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    };

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.INSTANCE.info("savedInstanceState="+savedInstanceState);

        // Arguments are reread on every view creation, so images reflects them each time.
        if (getArguments() != null)
        {
            Bundle arguments = this.getArguments();
            this.title = arguments.getString("photo_detail_title");
            this.date = arguments.getString("photo_detail_date");
            this.images = (ArrayList<PhotoItem>) arguments.getSerializable("photo_detail_images");
        }

        if (binding == null)
        {
            binding = RecyclerBaseBinding.inflate(inflater, container, false);
            binding.titleText.setText(this.title);
            TextView subtitleView = binding.subtitleText;
            String dateStr = this.date;
            // A null or empty date is shown unchanged. Otherwise dashes become slashes to fit the
            // parse pattern, and the parsed value is shown as year.month.day plus an upper-cased
            // English weekday abbreviation.
            if (TextUtils.isEmpty(dateStr))
            {
                subtitleView.setText(dateStr);
            }
            else
            {
                SpannableStringBuilder snippet = new SpannableStringBuilder();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.ENGLISH);
                try {
                    Date convertedDate = formatter.parse(dateStr.replace("-", "/"));
                    formatter.applyPattern("yyyy.MM.dd EEE");
                    snippet.append(formatter.format(convertedDate).toUpperCase(Locale.ENGLISH));
                }
                catch (ParseException e)
                {
                    // A string that fails to parse is shown as given.
                    snippet.clear();
                    snippet.append(dateStr);
                }

                subtitleView.setText(snippet);
            }
            // Tapping the header image calls handleBack through DetailClickListener.
            binding.image.setOnClickListener(new DetailClickListener(this));
        }
        else
        {
            // A retained root can still be attached to the previous container, and adding a view
            // that already has a parent throws, so it is removed first.
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            if (parent != null)
            {
                parent.removeView(binding.getRoot());
            }
        }

        if (savedInstanceState == null)
        {
            Logger.INSTANCE.info("fragment start!");
        }
        else
        {
            Logger.INSTANCE.info("fragment resume!");
        }

        RecyclerView recyclerView = binding.recyclerView;

        // Three columns; PhotoSpanSizeLookup supplies each row's span from its PhotoCell.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager = manager;
        manager.setSpanSizeLookup(new PhotoSpanSizeLookup(this));

        recyclerView.setLayoutManager(gridLayoutManager);

        if (adapter == null)
        {
            adapter = new PhotoAdapter(getContext(), inflater, this);
            adapter.columns = 3;
            adapter.setItems(displayItems);
            adapter.listener = itemClickListener;
            binding.recyclerView.setAdapter(adapter);
        }
        // The layout is rebuilt from images on every view creation, so all lists, the map and the
        // adapter are cleared first.
        if(null != images) {
            int position = 1;
            spacerCount = 0;

            displayItems.clear();
            positionMap.clear();
            adapter.clearItems();
            photos.clear();

            ArrayList newItems = new ArrayList<>();

            for (int i=0; i<images.size(); i++) {
                // displayItems was just cleared, so this is newItems.size() + spacerCount + 1, the
                // 1-based display position of image i, which stays equal to i + 1.
                position = newItems.size() + displayItems.size() + spacerCount + 1;
                // The pattern repeats every 12 positions: remainder 0 or 1 gives a large cell, 2
                // or 10 a pair in one cell, 3 or 11 no cell, and any other remainder a single
                // small cell.
                switch (position % 12) {
                    case 0:
                    case 1:
                        newItems.add(new PhotoCell(images.get(i).url, position, 2, 2, 1));
                        photos.add(images.get(i));
                        break;
                    case 2:
                    case 10:
                        // Groups image i with image i + 1 at positions p and p + 1. The loop does
                        // not skip i + 1, so the next iteration lands on remainder 3 or 11 and
                        // only counts a spacer.
                        ArrayList<PhotoCell> children = new ArrayList<>();
                        children.add(new PhotoCell(images.get(i).url, position, 1, 1, 4));
                        photos.add(images.get(i));
                        // When image i is the last one, the group holds a single child.
                        if (i + 1 < images.size()) {
                            children.add(new PhotoCell(images.get(i + 1).url, position + 1, 1, 1, 4));
                            photos.add(images.get(i + 1));
                        }
                        newItems.add(new PhotoCell(images.get(i).url, position, 1, children.size(), 2, children));
                        break;
                    case 3:
                    case 11:
                        // No cell and no photos entry: this image was already added as the second
                        // child of the group before it.
                        spacerCount++;
                        break;
                    default:
                        newItems.add(new PhotoCell(images.get(i).url, position, 1, 1, 4));
                        photos.add(images.get(i));
                        break;
                }
                // A spacer position maps to the group row just added, so both images of a pair
                // resolve to the same row.
                positionMap.put(position, newItems.size() - 1);
            }

            if (!newItems.isEmpty()) {
                displayItems.addAll(newItems);
                adapter.addItems(newItems);
                recyclerView.invalidate();
            }
        }

        // An exit transition that is already set is kept; the inflated one is used only when none
        // exists.
        Transition photoExitTransition = (Transition) getExitTransition();
        if (photoExitTransition == null)
        {
            setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.photo_exit_transition));
        }
        // Maps the returning shared element to the grid cell for currentPosition.
        setExitSharedElementCallback(new PhotoSharedElementCallback(this));
        // Holds this fragment's enter transition until startPostponedEnterTransition is called.
        postponeEnterTransition();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Logger.INSTANCE.info("onDestroyView");

        // With the adapter nulled, the next onCreateView builds a new one and attaches it to the
        // retained RecyclerView.
        if (adapter != null)
        {
            adapter.listener = null;
            adapter = null;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.INSTANCE.info("onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Logger.INSTANCE.info("onStart");
    }

    @Override
    public void onHideSplash(boolean fromSplash)
    {
    }

    @Override
    public void onBackStackChanged()
    {
    }

    /**
     * データの表示順を表すpositionと、RecyclerViewでのpositionとの対応関係を保持するため
     * positionMapを検索します。
     */
    public static int getListPosition(PhotoDetailFragment fragment, int position)
    {
        // position is boxed to Integer to match the keys put in onCreateView; the stored value is
        // read back through its string form, and a missing key gives 0.
        Object value = fragment.positionMap.get(position);
        String pos = value == null ? null : value.toString();
        return TextUtils.isEmpty(pos) ? 0 : Integer.parseInt(pos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 10001 is the code set with setTargetFragment in onItemClick. FullscreenPageListener
        // calls this on each page change, so currentPosition follows the pager; a missing extra
        // gives 0.
        if (requestCode == 10001)
        {
            currentPosition = data.getIntExtra("photo_hullscreen_item_position", 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Removing before adding keeps a single registration when the view is created again.
        binding.recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        binding.recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /*
     * static method to create class' object instance.
     */
    public static PhotoDetailFragment newInstance(String title, String date, ArrayList<PhotoItem> images)
    {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        // These keys must match the ones onCreateView reads.
        Bundle args = new Bundle();
        args.putString("photo_detail_title", title);
        args.putString("photo_detail_date", date);
        args.putSerializable("photo_detail_images", images);
        fragment.setArguments(args);
        return fragment;
    }
}
