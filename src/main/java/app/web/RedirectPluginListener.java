/*
 * Plugin callback for redirect pages that reacts only to results whose path contains
 * "loginFinish". It starts LoginCompleteTask and stores the current time as an image cache
 * signature. It asks a PageRefreshable modal fragment to hide and reload everything. It sets
 * pendingReload so RedirectLoadListener notifies a RedirectListener modal after the next page
 * load.
 */
package app.web;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import crypto.keystore.PreferenceStore;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.emtg.emtghelperlib.EmtgHelperInterface;

import app.util.LoginCompleteTask;

import app.callback.PageRefreshable;
import app.listener.RedirectListener;

import app.log.Logger;

public class RedirectPluginListener implements EmtgHelperInterface.PluginInterface {
    public final RedirectWebFragment owner;
    public RedirectPluginListener(RedirectWebFragment redirectWebFragment) {
        this.owner = redirectWebFragment;
    }

    @Override
    public void onPluginResult(String url) {
        String path = Uri.parse(url).getPath();
        Logger.writer.log("onPluginResult path : " + path);
        if(path.contains("loginFinish")){
            Logger.writer.log("loginFinish!!!!");
            // The cache work needs a context, so a detached owner skips it but still refreshes the
            // modal fragment.
            if(owner.getContext() != null) {
                WrapGlide glide = new WrapGlide(owner.getContext().getApplicationContext());
                new LoginCompleteTask(glide).execute();
                PreferenceStore store = new PreferenceStore(owner.getContext().getApplicationContext());
                SharedPreferences.Editor editor = store.statePrefs.edit();
                // A fresh millisecond timestamp, so each login stores a different signature value.
                editor.putLong("image_cache_signature", System.currentTimeMillis());
                editor.commit();
            }

            Fragment fragment = owner.modalFragment;
            if(fragment != null && fragment instanceof PageRefreshable){
                ((PageRefreshable) fragment).onVisibilityChanged(false);
                ((PageRefreshable) fragment).reloadAll();
            }

            fragment = owner.modalFragment;
            if(fragment != null && fragment instanceof RedirectListener) {
                owner.pendingReload = true;
            }
        }
    }

}
