/*
 * Sends each click on the view it is attached to into the pager fragment's back handling.
 */
package app.home;

import android.view.View;

public class FullscreenClickListener implements View.OnClickListener {
    public final PhotoPagerFragment fragment;

    public FullscreenClickListener(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleBack();
    }
}
