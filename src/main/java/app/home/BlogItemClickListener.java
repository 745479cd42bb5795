/*
 * A new listener is built for each bound blog cell with a fixed number. On a tap it passes that
 * number, not a fresh adapter position, to the adapter's current listener.
 */
package app.home;

import android.view.View;

import app.ui.SelectionListener;

/**
 * causes ItemListener.onItemSelected(index) callback to be called.
 */
public class BlogItemClickListener implements View.OnClickListener
{
    /**
     * The listener is read at click time, so clearing it on the adapter later stops callbacks.
     */
    public final BlogListAdapter adapter;
    public final int position;


    public BlogItemClickListener(BlogListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v)
    {
        SelectionListener listener = adapter.listener;

        // Without a listener the click does nothing.
        if (listener != null)
        {
            // The stored number is sent as it is, so it reflects the value at bind time even if
            // rows have moved since.
            listener.onItemSelected(position);
        }
    }
}
