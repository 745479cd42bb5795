/*
 * Receives the drawable for one grid image: a TopCropImageView is cropped from the top with it,
 * and when the image belongs to the photo the detail fragment is showing, that fragment's
 * postponed enter transition is started once.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

import app.log.Logger;

public class PhotoLoadListener implements WrapGlide.DrawableCallback
{
    public final PhotoAdapter adapter;
    public final String url;
    public final ImageView imageView;
    public final int position;

    public PhotoLoadListener(PhotoAdapter adapter, String url, ImageView imageView, int position)
    {
        this.adapter = adapter;
        this.url = url;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onDrawableReady(Drawable drawable)
    {
        Logger.tree.debug("BitMapReady : " + url, new Object[0]);

        if(imageView instanceof TopCropImageView) {
            ((TopCropImageView) imageView).applyTopCrop(drawable);
        }

        // start the postponed transition once, for the currently shown photo
        PhotoAdapter.PhotoState state = adapter.state;
        // currentPosition is compared with position minus one, so currentPosition 2 matches the
        // cell with position 3; getAndSet returns the previous flag, so only the first such load
        // starts the transition.
        if(state.callback.currentPosition == position - 1 && !state.loaded.getAndSet(true)){
            state.callback.startPostponedEnterTransition();
        }
    }
}
