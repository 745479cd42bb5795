/*
 * Builds an ExoPlayer for each playback request, attaches it to a given StyledPlayerView, and
 * plays either an HLS stream from a URL or a raw app resource. playMedia is the HLS shortcut into
 * playMediaOfType. playMediaOfType first calls reset on any live player, so only one player is
 * held at a time. The inner PlayerEventListener reacts to state changes by switching the splash
 * fragment's views, and when playback ends it runs the version-check dialogs or proceeds. release
 * and reset both drop the player, but only reset records a resume position in lastPosition.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.dialog.AppDialog;
import app.dialog.DialogClickListener;
import app.splash.SplashAction;
import app.splash.SplashFragment;
import app.splash.SplashPlaybackCallback;
import app.version.VersionInfo;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import app.log.Logger;

public final class PlayerManager {
    /**
     * Current player, or null before the first play and after release or reset; the inner listener
     * reads it through the enclosing instance.
     */
    public ExoPlayer player;
    /**
     * Resume position in milliseconds that seekTo uses at the end of playMediaOfType; reset writes
     * it, and playMediaOfType clears it to 0 when it replaces a live player.
     */
    public long lastPosition;
    /**
     * Typed as the empty PlaybackCallback, yet the state handler casts it to
     * SplashPlaybackCallback to reach the fragment; while it is null, no view or dialog handling
     * happens.
     */
    public PlaybackCallback listener;

    /**
     * Marker type with no methods; it only gives listener a declared type.
     */
    public interface PlaybackCallback {

    }

    /**
     * Only onPlayerError, onTracksChanged, onPositionDiscontinuity and onPlaybackStateChanged act
     * here.
     */
    public class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlayerError(PlaybackException error) {
            // Errors are only logged; views and playback state are left unchanged by this
            // callback.
            Logger.tree.error("e:" + error.getLocalizedMessage());
        }

        @Override
        public void onTracksChanged(Tracks tracksInfo) {
            Logger.tree.debug("tracksInfo:" + tracksInfo.toString());
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            Logger.tree.debug("reason:" + reason);
            // Every discontinuity is logged at debug level, and it is logged again at error level
            // only when the player already holds an error.
            if (player != null) {
                if (player.getPlayerError() != null) {
                    Logger.tree.error("reason:" + reason);
                }
            }
        }

        /**
         * state 4 (ended) shows the placeholder and runs the version flow. state 3 (ready) hides
         * the placeholder and shows the player view. listener must be a SplashPlaybackCallback, or
         * the cast throws.
         */
        @Override
        public void onPlaybackStateChanged(int state) {
            Logger.tree.debug("playbackState:" + state);
            if (state == Player.STATE_ENDED) {
                if (listener != null) {
                    SplashPlaybackCallback callback = (SplashPlaybackCallback) listener;
                    // The placeholder container is made visible before the version checks, so it
                    // is shown whichever branch follows.
                    callback.fragment.binding.container.setVisibility(View.VISIBLE);
                    SplashFragment fragment = callback.fragment;
                    VersionInfo versionInfo = fragment.versionInfo;
                    if (versionInfo != null) {
                        // forceUpdate is tested before hasNewVersion, so when both are true only
                        // the forced-update dialog appears; the return keeps proceed from running
                        // while a dialog is up.
                        if (versionInfo.forceUpdate) {
                            Logger.tree.debug("needs force update");
                            fragment.showDialog(R.string.dialog_message_major_version, R.string.ok, new SplashAction(fragment, 3));
                            return;
                        }
                        if (versionInfo.hasNewVersion) {
                            Logger.tree.debug("notice new version");
                            SplashAction updateAction = new SplashAction(fragment, 4);
                            SplashAction cancelAction = new SplashAction(fragment, 5);
                            Context context = fragment.getContext();
                            // Builder is an inner class of the AppDialog singleton, so it is
                            // created through AppDialog.INSTANCE; with setCancelable(false) the
                            // two buttons are the way out, OK taking updateAction directly while
                            // Cancel wraps cancelAction in a DialogClickListener.
                            AppDialog.Builder builder = AppDialog.INSTANCE.new Builder(context);
                            builder.setMessage(R.string.dialog_message_minor_version);
                            builder.setCancelable(false);
                            builder.setPositiveButton(builder.context.getText(R.string.ok), updateAction);
                            CharSequence cancelText = builder.context.getText(R.string.cancel);
                            DialogClickListener cancelListener = new DialogClickListener(cancelAction, 0);
                            builder.setNegativeButton(cancelText, cancelListener);
                            builder.create().show();
                            return;
                        }
                        Logger.tree.debug("this app is latest");
                    } else {
                        Logger.tree.debug("version check error");
                    }
                    // Reached when versionInfo is null or neither flag is set, so the splash
                    // continues without any dialog.
                    fragment.proceed();
                }
            } else if (state == Player.STATE_READY) {
                // STATE_READY can recur, for example after rebuffering, and each time the same
                // visibilities are simply applied again.
                if (listener != null) {
                    SplashPlaybackCallback callback = (SplashPlaybackCallback) listener;
                    callback.fragment.binding.container.setVisibility(View.GONE);
                    callback.fragment.playerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Type 0 selects the HLS branch, and the resourceId of 0 is not read there.
     */
    public void playMedia(Context context, StyledPlayerView playerView, String content, boolean isMute, boolean isLoop) {
        playMediaOfType(context, playerView, content, 0, isMute, isLoop, 0);
    }

    /**
     * Type 0 streams content as HLS over HTTP; type 1 plays the raw resource resourceId and
     * ignores content; any other type logs and returns before a source is set.
     */
    public final void playMediaOfType(Context context, StyledPlayerView playerView, String content, int resourceId, boolean isMute, boolean isLoop, int type) {
        // The live player's position, saved by reset, is discarded here. A lastPosition left by an
        // earlier standalone reset is used only when no player exists: for example, reset at 4200
        // ms followed by this call seeks to 4200.
        if (this.player != null) {
            reset();
            this.lastPosition = 0L;
        }

        Logger.tree.debug("init");
        // A fresh track selector and player are built on every call; the listener is an
        // inner-class instance, so its callbacks see whichever player this manager holds at the
        // time.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        this.player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        // Video fills the surface while keeping its aspect ratio, cropping whatever overflows.
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        player.addListener(new PlayerEventListener());

        playerView.setPlayer(this.player);
        // The volume is clamped to the range 0 to 1.
        if (isMute) {
            player.setVolume(0F);
        }
        if (isLoop) {
            // REPEAT_MODE_ALL restarts the single item at its end, so STATE_ENDED, and with it the
            // version flow, is not reached while looping.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        }
        MediaSource source = null;
        switch (type) {
            case 0:
                source = new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory())
                        .createMediaSource(MediaItem.fromUri(Uri.parse(content)));
                break;
            case 1:
                final RawResourceDataSource dataSource = new RawResourceDataSource(context);
                final Uri resourceUri = RawResourceDataSource.buildRawResourceUri(resourceId);
                final Uri uri;
                try {
                    // Opening the raw resource resolves its URI and throws for an invalid id
                    // before any media source is built.
                    dataSource.open(new DataSpec(resourceUri));
                    // dataSource.getUri() is read after open(dataSpec) and before close().
                    uri = dataSource.getUri();
                    dataSource.close();
                } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                    Logger.tree.error("mediaResource is invalid " + e.getLocalizedMessage());
                    return;
                }
                // The resolved URI is played as a progressive file through DefaultDataSource,
                // which reads raw resources as well as other schemes, and the default extractors
                // detect the container format.
                source = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context), new DefaultExtractorsFactory())
                        .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            default:
                Logger.tree.error("mediaType is unknown");
                return;
        }

        // Replace the current playlist with the prepared source, then play from lastPosition,
        // which is 0 whenever this call replaced a live player.
        player.setMediaSource(source);
        player.prepare();
        player.setPlayWhenReady(true);
        player.seekTo(this.lastPosition);
    }
    /**
     * Drops the player without saving its position, so lastPosition keeps its previous value; a
     * second call does nothing because player is already null.
     */
    public void release() {
        Logger.tree.debug("release");
        if (player != null) {
            player.release();
            player = null;
        }
    }
    /**
     * Saves the current position before the player is released and dropped. A position at or
     * beyond the duration is stored as 0.
     */
    public void reset() {
        Logger.tree.debug("reset");
        if (player != null) {
            // Example: with duration 10000 ms, a position of 4200 is kept and a position of 10000
            // becomes 0; an unknown duration also gives 0, because C.TIME_UNSET is negative.
            lastPosition = player.getCurrentPosition();
            if (player.getDuration() <= lastPosition) {
                lastPosition = 0L;
            }
            player.release();
            player = null;
        }
    }
}
