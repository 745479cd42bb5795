/*
 * Runs one version-dialog button: depending on action, it may open the app's store page, then
 * either finishes the activity or lets the splash go on.
 */
package app.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The version dialogs' buttons. 3: a forced update opens the store and closes the app. 4: an
 * accepted update opens the store and the app goes on. 5: a declined update goes on.
 */
public final class SplashAction implements DialogInterface.OnClickListener {
    public final SplashFragment fragment;
    public final int action;

    public SplashAction(SplashFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store page is built from this app's own package name.
        if (action == 3 || action == 4) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + fragment.requireContext().getPackageName())));
        }
        if (action == 3) {
            fragment.requireActivity().finish();
        } else {
            fragment.proceed();
        }
    }
}
