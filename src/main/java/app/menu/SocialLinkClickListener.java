/*
 * Opens one of four external pages through the fragment's URL handling, chosen by the index fixed
 * at construction; MenuListFragment wires indices 0 to 3 to its four header logos.
 */
package app.menu;

import android.view.View;

public final class SocialLinkClickListener implements View.OnClickListener {

    public final int index;

    public final MenuListFragment fragment;

    public SocialLinkClickListener(MenuListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                fragment.handleUrl("https://twitter.com/artist_info", null);
                break;
            case 1:
                fragment.handleUrl("https://www.instagram.com/artist__official/", null);
                break;
            case 2:
                fragment.handleUrl("https://lineblog.me/artist2014/", null);
                break;
            // Any index other than 0, 1 or 2 falls to this default, so index 3 opens the fourth
            // page.
            default:
                fragment.handleUrl("https://fc.artist.example/feat/streaming", null);
                break;
        }
    }
}
