/*
 * Clears Glide's image caches in two steps: doInBackground empties the disk cache on a worker
 * thread, then onPostExecute empties the memory cache on the main thread, only after the disk
 * clear has returned.
 */
package app.util;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;

/**
 * Run when a login finishes: the images cached before it are dropped, the disk cache off the main
 * thread and then the memory cache.
 */
public class LoginCompleteTask extends AsyncTask<Void, Void, Void> {
    public final WrapGlide glide;

    public LoginCompleteTask(WrapGlide glide) {
        this.glide = glide;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Glide requires clearDiskCache to run off the main thread and clearMemory to run on it,
        // which is why the work is split across the two callbacks.
        Glide.get(glide.context).clearDiskCache();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Glide.get(glide.context).clearMemory();
    }
}
