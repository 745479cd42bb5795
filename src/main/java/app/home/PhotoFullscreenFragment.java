/*
 * Shows one photo full screen: it reads a PhotoItem from the "images_data" argument, loads its URL
 * into the zoomable photo view through WrapGlide and shows its title as the caption. The view's
 * transition name is the URL, matching the name PhotoAdapter.bindPhoto gives a grid image, and
 * PostponeTransitionListener starts the parent fragment's postponed enter transition once the
 * image is ready.
 */
package app.home;

import app.databinding.PhotoDetailBaseBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;

public class PhotoFullscreenFragment extends Fragment
{
    /**
     *
     * Data Binding
     *
     */
    public PhotoDetailBaseBinding binding;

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
        binding = PhotoDetailBaseBinding.inflate(inflater, container, false);

        // acquire data
        PhotoItem data = null;
        if(getArguments() != null) {
            data = (PhotoItem)getArguments().getSerializable("images_data");
        }

        // Acquire URL data
        String url = data.url;

        // load image
        WrapGlide glide = new WrapGlide(getContext());
        glide.loadUrl(url, new PostponeTransitionListener(this));
        glide.setCacheDuration(WrapGlide.CacheDuration.HOUR_6);
        glide.into(binding.photo);
        binding.photo.setTransitionName(data.url);
        // The maximum scale is raised to 4 before the scale is set, so the opening scale of 4 lies
        // within range.
        binding.photo.setMaximumScale(4);
        binding.photo.setScale(4, false);
        // 説明文
        binding.caption.setText(data.title);

        return binding.getRoot();
    }
}
