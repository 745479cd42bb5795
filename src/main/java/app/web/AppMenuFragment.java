/*
 * A top-level web fragment whose arguments are set to a new, empty Bundle.
 */
package app.web;

import android.content.Context;
import android.os.Bundle;

import app.ui.WebViewCallbacks;

/**
 * The MY PAGE tab: the app menu page given as "load_url" by its container.
 */
public class AppMenuFragment extends SimpleWebFragment implements WebViewCallbacks {

    public AppMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean isTopLevel() {
        return true;
    }

    @Override
    public void setUpArguments(Context context) {
        // The new Bundle holds no keys, so any arguments set earlier are replaced by this empty
        // set.
        Bundle args = new Bundle();
        setArguments(args);
    }
}
