/*
 * Handles a tap on the notice header: clears the badge on screen and the stored push flag, marks
 * the notice as read, then opens the notice page through the fragment's URL handling.
 */
package app.menu;

import android.view.View;

import crypto.keystore.PreferenceStore;

public class NoticeClickListener implements View.OnClickListener {

    public final MenuListFragment fragment;

    public NoticeClickListener(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.setNoticeSelected(false);
        fragment.preferences.setPushNotificationIncoming(false);
        PreferenceStore.notifyNoticeRead(fragment.getContext().getApplicationContext());
        fragment.handleUrl("https://fc.artist.example/notice", null);
    }
}
