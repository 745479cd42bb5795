/*
 * Handles clicks for ScannerFragment's views: mode 0 flips the fragment's torchOn and applies it
 * through setTorch, and any other mode backs out through the hosting activity.
 */
package app.menu;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {

    public final ScannerFragment fragment;
    public final int mode;


    public ToolbarClickListener(ScannerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                fragment.torchOn = !fragment.torchOn;
                fragment.setTorch(fragment.torchOn);
                break;
            default:
                fragment.getActivity().onBackPressed();
                break;
        }
    }
}
