/*
 * Click handler built per photo cell, keeping the PhotoAdapter, the cell's ImageView and its
 * position as fixed at construction; a tap passes the stored view and position on to the adapter's
 * SelectionListener through onItemClick.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import app.ui.SelectionListener;

/**
 * Forwards a tap on a photo to the adapter's item listener, together with its image view and cell
 * position.
 */
public class PhotoClickListener implements View.OnClickListener
{
    public final PhotoAdapter adapter;
    /**
     * This view is passed on with the tap, not the clicked view v.
     */
    public final ImageView imageView;
    public final int position;

    public PhotoClickListener(PhotoAdapter adapter, ImageView imageView, int position)
    {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read at tap time, so one set after binding still gets the tap. A null
        // listener means the tap is ignored.
        SelectionListener listener = adapter.listener;
        if (listener != null)
        {
            listener.onItemClick(imageView, position);
        }
    }
}
