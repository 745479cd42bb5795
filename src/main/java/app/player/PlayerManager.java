package app.player;

import a2.a1_2;
import a2.b1_2;
import a2.c0_2;
import a2.c1_2;
import a2.d0_2;
import a2.d1_2;
import a2.e_2;
import a2.f1_2;
import a2.g0_2;
import a2.m0_2;
import a2.p0_2;
import a2.p_2;
import a2.q0;
import a2.r1_2;
import a2.s1_2;
import a2.s_2;
import a2.x0_2;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AlertController;

import app.dialog.AppDialog;
import app.dialog.DialogClickListener;
import app.splash.SplashAction;
import app.splash.SplashFragment;
import app.splash.SplashPlaybackCallback;
import app.version.VersionInfo;

import b3.f0_2;
import b3.w_2;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import e2.i_2;

import f2.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import q3.c_2;
import q3.k_2;

import s3.l_2;
import s3.q_2;
import s3.r_2;

import t3.a0_2;
import t3.n_2;
import t3.v_2;

/**
 * Holds at most one player at a time. playMediaOfType releases any current player before it builds
 * a new one.
 */
public final class PlayerManager {
    public p_2 player;
    /**
     * Set by reset() and applied as the seek position at the end of playMediaOfType.
     * playMediaOfType zeroes it when it replaces a live player itself, so only a direct reset()
     * call carries a position into the next play.
     */
    public long lastPosition;
    public PlaybackCallback listener;

    public interface PlaybackCallback {

    }

    /**
     * Only A, U, h0 and P act here; the other callbacks do nothing.
     */
    public class PlayerEventListener implements d1_2.d_2 {
        @Override
        public void b(r2.a_2 metadata) {
        }

        @Override
        public void O(d1_2.b_2 events) {
        }

        @Override
        public void j(List cues) {
        }

        @Override
        public void T(d1_2 player, d1_2.c_2 events) {
        }

        @Override
        public void X(a2.n_2 error) {
        }

        @Override
        public void y(q0 playbackParameters) {
        }

        @Override
        public void w(int repeatMode) {
        }

        @Override
        public void z(boolean shuffleModeEnabled) {
        }

        @Override
        public void F(boolean isLoading) {
        }

        @Override
        public void M(float speed) {
        }

        @Override
        public void Q(f0_2 trackGroups, q3.h_2 trackSelections) {
        }

        @Override
        public void g0(k_2 cues) {
        }

        @Override
        public void m(u3.p_2 videoSize) {
        }

        @Override
        public void Z(boolean playWhenReady) {
        }

        @Override
        public void G() {
        }

        @Override
        public void E(int shuffleModeEnabled) {
        }

        @Override
        public void b0(int width, int height) {
        }

        @Override
        public void n0(int reason, boolean playbackSuppressionReason) {
        }

        @Override
        public void m0(a1_2 error) {
        }

        @Override
        public void A(a1_2 error) {
            p8.a_2.a.b("e:" + error.getLocalizedMessage());
        }

        @Override
        public void H() {
        }

        @Override
        public void o0(boolean isLoading) {
        }

        @Override
        public void R(boolean playWhenReady, int playbackSuppressionReason) {
        }

        @Override
        public void B(int reason) {
        }

        @Override
        public void U(s1_2 tracksInfo) {
            p8.a_2.a.a("tracksInfo:" + tracksInfo.toString());
        }

        @Override
        public void h(boolean isLoading) {
        }

        @Override
        public void k0(p0_2 mediaItem, int reason) {
        }

        @Override
        public void h0(d1_2.e_2 oldPosition, d1_2.e_2 newPosition, int reason) {
            p8.a_2.a.a("reason:" + reason);
            // player is null after release() or reset(), so a late callback does nothing.
            if (player != null) {
                d0_2 exoPlayer = (d0_2) player;
                exoPlayer.B0();
                if (exoPlayer.j0.f != null) {
                    p8.a_2.a.b("reason:" + reason);
                }
            }
        }

        @Override
        public void x(boolean playWhenReady, int reason) {
        }

        @Override
        public void D(c1_2 playbackErrorDetails) {
        }

        @Override
        public void Y(r1_2 timeline, int reason) {
        }

        /**
         * state 4 shows the placeholder and runs the version flow. state 3 hides the placeholder
         * (8 is View.GONE) and shows the player view (0 is View.VISIBLE). listener must be a
         * SplashPlaybackCallback, or the cast throws.
         */
        @Override
        public void P(int state) {
            p8.a_2.a.a("playbackState:" + state);
            if (state == 4) {
                if (listener != null) {
                    SplashPlaybackCallback callback = (SplashPlaybackCallback) listener;
                    callback.fragment.binding.placeholder.setVisibility(0);
                    SplashFragment fragment = callback.fragment;
                    VersionInfo versionInfo = fragment.versionInfo;
                    if (versionInfo != null) {
                        // forceUpdate is checked before hasNewVersion. When both are set, only the
                        // forced dialog appears and proceed() is not called.
                        if (versionInfo.forceUpdate) {
                            p8.a_2.a.a("needs force update");
                            fragment.showDialog(R.string.dialog_message_major_version, R.string.ok, new SplashAction(fragment, 3));
                            return;
                        }
                        if (versionInfo.hasNewVersion) {
                            p8.a_2.a.a("notice new version");
                            SplashAction updateAction = new SplashAction(fragment, 4);
                            SplashAction cancelAction = new SplashAction(fragment, 5);
                            Context context = fragment.getContext();
                            AppDialog.Builder builder = AppDialog.INSTANCE.new Builder(context);
                            AlertController.AlertParams params = builder.params;
                            params.f = params.a.getText(R.string.dialog_message_minor_version);
                            builder.params.k = false;
                            builder.setPositiveButton(builder.context.getText(R.string.ok), updateAction);
                            CharSequence cancelText = builder.context.getText(R.string.cancel);
                            DialogClickListener cancelListener = new DialogClickListener(cancelAction, 0);
                            AlertController.AlertParams cancelParams = builder.params;
                            cancelParams.i = cancelText;
                            cancelParams.j = cancelListener;
                            builder.create().show();
                            return;
                        }
                        p8.a_2.a.a("this app is latest");
                    } else {
                        p8.a_2.a.a("version check error");
                    }
                    // Reached when the app is up to date and also when versionInfo is null, so a
                    // failed version check does not block the splash.
                    fragment.proceed();
                }
            } else if (state == 3) {
                if (listener != null) {
                    SplashPlaybackCallback callback = (SplashPlaybackCallback) listener;
                    callback.fragment.binding.placeholder.setVisibility(8);
                    callback.fragment.playerView.setVisibility(0);
                }
            }
        }
    }

    /**
     * Always type 0 with resourceId 0, so content is treated as a URL.
     */
    public void playMedia(Context context, StyledPlayerView playerView, String content, boolean isMute, boolean isLoop) {
        playMediaOfType(context, playerView, content, 0, isMute, isLoop, 0);
    }

    /**
     * For type 0, content is the stream URL and resourceId is unused. For type 1, resourceId names
     * a raw resource and content is unused. Any other type logs and returns.
     */
    public final void playMediaOfType(Context context, StyledPlayerView playerView, String content, int resourceId, boolean isMute, boolean isLoop, int type) {
        if (this.player != null) {
            reset();
            this.lastPosition = 0L;
        }

        p8.a_2.a.a("init");
        c_2 trackSelector = new c_2(context);
        p_2.b_2 builder = new p_2.b_2(context);
        t3.a_2.h(!builder.q);
        builder.e = new s_2(trackSelector, 0);
        t3.a_2.h(!builder.q);
        builder.q = true;
        d0_2 d0 = new d0_2(builder, null);
        this.player = d0;

        d0.B0();
        d0.W = 2;
        d0.t0(2, 4, 2);

        PlayerEventListener listener = new PlayerEventListener();
        ((d0_2) this.player).y(listener);

        playerView.setPlayer(this.player);
        d0_2 p = (d0_2) player;
        // The volume is clamped to the range 0 to 1. Listeners are only updated and notified when
        // it differs from the current value.
        if (isMute) {
            float volume = 0F;
            p.B0();
            volume = a0_2.h(volume, 0.0f, 1.0f);
            if (d0.b0 != volume) {
                d0.b0 = volume;
                d0.t0(1, 2, d0.A.g * volume);
                n_2 listeners = d0.l;
                listeners.b(22, new a2.a0_2(volume));
                listeners.a();
            }
        }
        if (isLoop) {
            d0.C(2);
        }
        b3.a_2 source = null;
        switch (type) {
            case 0:
                q_2.b_2 factory = new q_2.b_2();
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(factory);
                p0_2 mediaItem = p0_2.a(Uri.parse(content));
                Objects.requireNonNull(mediaItem.f);
                List<a3.c_2> streamKeys = mediaItem.f.d;
                // When the item has stream keys, the playlist parser factory is wrapped with them;
                // otherwise it is used unchanged.
                f3.i_2 parserFactory = !streamKeys.isEmpty() ? new f3.c_2(hlsFactory.c, streamKeys) : hlsFactory.c;
                i_2 drmSessionManager = ((e2.c_2) hlsFactory.f).b(mediaItem);
                Objects.requireNonNull(hlsFactory.d);
                f3.b_2 playlistTracker = new f3.b_2(hlsFactory.a, hlsFactory.g, parserFactory);
                source = new HlsMediaSource(mediaItem, hlsFactory.a, hlsFactory.b, hlsFactory.e, drmSessionManager,
                        hlsFactory.g, playlistTracker, hlsFactory.j, hlsFactory.h, hlsFactory.i, false, null);
                break;
            case 1:
                final s3.d0_2 dataSource = new s3.d0_2(context);
                final Uri resourceUri = s3.d0_2.buildRawResourceUri(resourceId);
                final l_2 dataSpec = new l_2(resourceUri, 0L, -1L);
                try {
                    // If opening fails, the method returns after the new player is already
                    // attached to playerView, and no media source is set.
                    dataSource.i(dataSpec);
                } catch (s3.d0_2.a_2 e) {
                    p8.a_2.a.b("mediaResource is invalid " + e.getLocalizedMessage());
                    return;
                }
                s3.p_2.a_2 dataSourceFactory = new s3.p_2.a_2(context);
                // dataSource.g is read only after i(dataSpec) has run on it.
                p0_2 mediaItem2 = p0_2.a(dataSource.g);
                Objects.requireNonNull(mediaItem2.f);
                source = new w_2(mediaItem2, dataSourceFactory,
                        new c0_2(new f_2(), 10),
                        new e2.c_2().b(mediaItem2),
                        new r_2(),
                        1048576,
                        null);
                break;
            default:
                p8.a_2.a.b("mediaType is unknown");
                return;
        }

        // Replace the current playlist with the prepared source and recompute the playback state
        p = (d0_2) player;
        p.B0();
        final List<b3.a_2> mediaSources = Collections.singletonList(source);
        p.B0();
        p.B0();
        p.h0();
        p.W();
        p.H++;
        if (!p.o.isEmpty()) {
            int holderCount = p.o.size();
            p.r0(0, holderCount);
        }
        ArrayList newMediaSourceHolders = new ArrayList();
        for (int j = 0; j < mediaSources.size(); j++) {
            b3.p_2 mediaSource = (b3.p_2) mediaSources.get(j);
            x0_2.c_2 mediaSourceHolder = new x0_2.c_2(mediaSource, p.p);
            newMediaSourceHolders.add(mediaSourceHolder);
            // The list was emptied above, so an offset of 0 places holder j at index j.
            p.o.add(j + 0, new d0_2.e_2(mediaSourceHolder.b, mediaSourceHolder.a.o));
        }
        p.M = p.M.d(0, newMediaSourceHolders.size());
        f1_2 timeline = new f1_2(p.o, p.M);
        if (!timeline.r() && -1 >= timeline.i) {
            throw new m0_2(timeline, -1, -9223372036854775807L);
        }
        int startIndex = timeline.b(p.G);
        b1_2 playbackInfo = p.m0(p.j0, timeline, p.n0(timeline, startIndex, -9223372036854775807L));
        int oldState = playbackInfo.e;
        // The state is recomputed only when there is a start index and the current state is not 1.
        // It becomes 4 when the timeline is empty or the index lies past it, and 2 otherwise.
        if (startIndex != -1 && oldState != 1) {
            oldState = (timeline.r() || startIndex >= timeline.i) ? 4 : 2;
        }
        b1_2 newPlaybackInfo = playbackInfo.g(oldState);
        ((v_2.b_2) p.k.l.g(17, new g0_2.a_2(newMediaSourceHolders, p.M, startIndex, a0_2.H(-9223372036854775807L), null))).b();
        p.z0(newPlaybackInfo, 0, 1, false, !p.j0.b.a.equals(newPlaybackInfo.b.a) && !p.j0.a.r(), 4, p.g0(newPlaybackInfo), -1);

        ((d0_2) player).f();
        ((d0_2) player).v0(true);
        e_2 pl = (e_2) player;
        // Seeks to lastPosition, which is 0 whenever this call replaced a live player.
        pl.Z(this.lastPosition);
    }
    /**
     * Keeps lastPosition, so a later play still starts from the position saved by the last
     * reset().
     */
    public void release() {
        p8.a_2.a.a("release");
        if (player != null) {
            ((d0_2) player).q0();
            player = null;
        }
    }
    /**
     * Saves the current position before the player is released and dropped. A position at or
     * beyond i0() is stored as 0.
     */
    public void reset() {
        p8.a_2.a.a("reset");
        if (player != null) {
            lastPosition = ((d0_2) player).k();
            if (((d0_2) player).i0() <= lastPosition) {
                lastPosition = 0L;
            }
            ((d0_2) player).q0();
            player = null;
        }
    }
}
