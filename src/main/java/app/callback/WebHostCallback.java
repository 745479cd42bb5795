/*
 * The two requests a web page sends to its host: close, carrying an sns uid, or open a modal page.
 */
package app.callback;

import androidx.fragment.app.Fragment;

/**
 * The activity that hosts the web pages: a page asks it to close (with the sns uid the close URL
 * carried) and to open an app URL in a modal page over the given fragment.
 */
public interface WebHostCallback {
    void onWebFinished(String snsUid);

    void showModalWeb(Fragment fragment, String url);
}
