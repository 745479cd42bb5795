/*
 * Passes a finished Glide load on to a WrapGlide.LoadListener: when the resource is ready, the
 * listener gets it if one is set, and failures are not reported to it. Both callbacks return
 * false, so Glide still does its normal handling of the target.
 */
package jp.co.jalmevel.emtgapp.utils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 画像の読み込み完了をLoadListenerに通知するリスナー
 */
public class GlideReadyListener implements RequestListener<Object> {

    public final WrapGlide.LoadListener listener;

    public GlideReadyListener(final WrapGlide glide, final WrapGlide.LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (listener != null) {
            listener.onLoadReady(resource);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
