package app.home;

import android.view.View;

/**
 * causes the back handling of the given fragment to be called.
 */
public class DetailClickListener implements View.OnClickListener
{
    /**
     * Any click on the view is routed to this fragment's back handling.
     */
    public final PhotoDetailFragment fragment;


    public DetailClickListener(PhotoDetailFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v)
    {
        fragment.handleBack();
    }
}
