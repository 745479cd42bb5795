/*
 * Builds Glide image loads and starts them into an ImageView through a chained builder. loadUrl
 * must come first, because it creates the request that the other methods change. setCacheDuration
 * is optional and sets a time-based cache signature. into clears the view, attaches a signature
 * and starts the load. The signature is either the instance's cacheSignature or, when that is
 * empty, one derived from the static cacheDuration, so a cached image is reused only while the
 * signature stays the same.
 */
package jp.co.jalmevel.emtgapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dish_web.fc.R;

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.util.concurrent.TimeUnit;

import crypto.keystore.PreferenceStore;

public class WrapGlide {

    /**
     * Receives the loaded Drawable from loadUrl's request listener, and is called only on success.
     */
    public interface DrawableCallback {

        void onDrawableReady(Drawable drawable);
    }

    /**
     * 画像の読み込み完了時のリスナー
     */
    public interface LoadListener {

        /**
         * Called by GlideReadyListener with the loaded resource, and only on success.
         */
        void onLoadReady(Object resource);
    }


    /**
     * 画像キャッシュの有効期限
     */
    public enum CacheDuration {
        /**
         * 1ミリ秒
         */
        NONE(1),
        /**
         * 10秒
         */
        SEC_10(TimeUnit.SECONDS.toMillis(10)),
        /**
         * 1分
         */
        MIN_1(TimeUnit.MINUTES.toMillis(1)),
        /**
         * 5分
         */
        MIN_5(TimeUnit.MINUTES.toMillis(5)),
        /**
         * 10分
         */
        MIN_10(TimeUnit.MINUTES.toMillis(10)),
        /**
         * 30分
         */
        MIN_30(TimeUnit.MINUTES.toMillis(30)),
        /**
         * 1時間
         */
        HOUR_1(TimeUnit.HOURS.toMillis(1)),
        /**
         * 6時間
         */
        HOUR_6(TimeUnit.HOURS.toMillis(6)),
        /**
         * 12時間
         */
        HOUR_12(TimeUnit.HOURS.toMillis(12)),
        /**
         * 24時間
         */
        HOUR_24(TimeUnit.HOURS.toMillis(24)),
        /**
         * 7日間
         */
        DAY_7(TimeUnit.DAYS.toMillis(7));

        /**
         * Length of one cache window in milliseconds; no constant is below 1, so dividing the
         * current time by it is always defined.
         */
        public final long durationMillis;

        CacheDuration(long time) {
            durationMillis = time;
        }
    }

    public final Context context;
    /**
     * Created by loadUrl and changed by into; it is null until loadUrl has run, so into must not
     * be called before it.
     */
    public RequestBuilder requestBuilder;
    /**
     * Set by setCacheDuration; when it is null or empty, into falls back to the static
     * cacheDuration.
     */
    public String cacheSignature;
    /**
     * Shared by every instance; into reads it only when cacheSignature is empty, and with neither
     * set no signature is applied.
     */
    public static CacheDuration cacheDuration;

    public WrapGlide(Context context) {
        this.context = context;
    }

    /**
     * 読み込む画像のファイルパスを設定
     *
     * @param url ロードする画像のファイルパス
     */
    public WrapGlide loadUrl(String url, DrawableCallback drawableCallback) {

        // 読み込み設定
        RequestManager requestManager = Glide.with(context);
        // A new builder replaces any earlier request, so calling loadUrl twice keeps only the
        // second URL.
        requestBuilder = requestManager.asDrawable()
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (drawableCallback != null) {
                            drawableCallback.onDrawableReady(resource);
                        }
                        // Returning false lets Glide still put the drawable into the target after
                        // the callback has run.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failures are not passed to the callback; returning false leaves Glide's
                        // normal failure handling in place.
                        return false;
                    }
                })
                // 共通で設定
                .dontAnimate()
                // ダミー画像を設定
                .placeholder(R.drawable.empty_dummy_thumbnail_image_square);

        return this;
    }

    /**
     * 画像のキャッシュのタイムアウトを設定する。
     *
     * @param duration キャッシュの有効期限
     */
    public WrapGlide setCacheDuration(CacheDuration duration) {
        PreferenceStore preferenceStore = new PreferenceStore(context);

        // A stored value of 0 means no key yet; the first call stores the current time, so later
        // calls read back the same offset.
        long key = preferenceStore.statePrefs.getLong("image_cache_signature", 0);
        if (key == 0) {
            key = System.currentTimeMillis();
            SharedPreferences.Editor editor = preferenceStore.statePrefs.edit();
            editor.putLong("image_cache_signature", key);
            // commit writes synchronously, so the key is saved before the signature is built.
            editor.commit();
        }
        // Every durationMillis is at least 1, so this cannot divide by zero. Example: at
        // 1,000,000 ms with MIN_1 (60,000) and key 5 it gives 16 + 5 = "21". The result moves on
        // each time a duration has passed, and when a login stores a new key.
        cacheSignature = String.valueOf(System.currentTimeMillis() / duration.durationMillis + key);
        return this;
    }

    /**
     * OkHttp3用のGlideモジュール
     */
    public static class OkHttp3GlideModule extends OkHttpGlideModule {
    }

    /**
     * 画像の読み込みを開始する
     *
     * @param imageView 画像の設定先のImageView
     * @return 読み込み先のTarget
     */
    @SuppressLint("CheckResult")
    public Target into(ImageView imageView) {

        // 読み込み前に画像をクリア
        imageView.setImageDrawable(null);

        // キャッシュ刷新処理
        if (!TextUtils.isEmpty(cacheSignature)) {
            // キャッシュキーを設定
            requestBuilder.signature(new ObjectKey(cacheSignature));
        } else {
            // メモリーキャッシュのタイムアウト確認
            String refreshKey = null;
            if (cacheDuration != null) {
                final long currentTimeStamp = System.currentTimeMillis();
                // Integer division puts every time within one window into the same bucket; for
                // example 7,200,000 ms with HOUR_1 (3,600,000) gives 2, which stays until
                // 10,800,000 ms.
                final long timeStamp = currentTimeStamp / cacheDuration.durationMillis;
                refreshKey = String.valueOf(timeStamp);
            }
            if (!TextUtils.isEmpty(refreshKey)) {
                // Unlike the setCacheDuration path, no stored key is added here, so this signature
                // depends only on the time window.
                requestBuilder.signature(new ObjectKey(refreshKey));
            }
        }
        // ImageViewに読み込む
        DrawableImageViewTarget target = new DrawableImageViewTarget(imageView);
        // Starts the load; the target is returned so callers can keep it or clear it.
        requestBuilder.into(target);
        return target;
    }
}
