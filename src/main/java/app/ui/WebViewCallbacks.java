/*
 * One hook that is given a Context and returns nothing.
 */
package app.ui;

import android.content.Context;

/**
 * A page a ContainerFragment can host: it sets its own arguments when the container creates it.
 */
public interface WebViewCallbacks {
    void setUpArguments(Context context);
}
