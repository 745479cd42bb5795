/*
 * Full-screen video fragment that plays the URL from its load_url argument through a PlayerManager
 * and resumes from the last position. onResume builds the player, starts playback and seeks to
 * mPlayPosition; onPause resets the player, keeps its last position and drops it, so a new player
 * is built on each resume. Icepick writes the @State fields to the saved-instance bundle and
 * onCreateView reads them back. The is_modal argument decides whether the close toolbar shows and
 * how an empty URL leaves the screen.
 */
package jp.co.jalmevel.emtgapp.fragments.player;

import app.databinding.MovieBaseBinding;
import app.databinding.CloseButtonBaseBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import app.fragment.BaseFragment;

import icepick.Icepick;
import icepick.State;

import app.player.PlayerManager;

import app.log.Logger;

import action.OnClickAction;

public class MovieFragment extends BaseFragment {

    public PlayerManager player = null;

    @State
    public long mPlayPosition = 0;
    @State
    public boolean mIsModal = true;
    @State
    public String mUrl = null;

    public boolean urlMissing = false;//url空判断

    public static final int INITIAL_FLAG = 0;

    public MovieBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_movie_full_screen, viewGroup, false);
        CloseButtonBaseBinding closeButtonBaseBinding = binding.toolBar.getViewMovieToolBar();

        if (getArguments() != null) {
            Bundle args = getArguments();
            // When the keys are absent, the URL defaults to empty and the fragment defaults to
            // modal.
            mUrl = args.getString("load_url", "");
            mIsModal = args.getBoolean("is_modal", true);
        }

        if (mIsModal) {
            binding.toolBar.setVisibility(View.VISIBLE);
        } else {
            binding.toolBar.setVisibility(View.GONE);
        }

        //url空判断
        if (TextUtils.isEmpty(mUrl)) {
            // With no URL the fragment leaves at once: a modal one presses back on its activity, a
            // non-modal one calls handleBack. urlMissing keeps isReady false until onStart clears
            // it.
            urlMissing = true;
            if (mIsModal) {
                this.getActivity().onBackPressed();
            } else {
                handleBack();
            }
        } else {
            if (bundle != null) {
                Icepick.restoreInstanceState(this, bundle);
            }
            int screenOrientation = getResources().getConfiguration().orientation;
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);//動画全画面表示
            }
        }

        closeButtonBaseBinding.icon.setOnClickListener(new OnClickAction(this, 3));

        // Restore state
        if (bundle != null) {
            // This restore runs after the arguments were read, so saved mUrl, mIsModal and
            // mPlayPosition replace them on recreation; it also covers the empty-URL path, where
            // the earlier restore is skipped.
            Icepick.restoreInstanceState(this, bundle);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        Logger.DELEGATE.log("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.DELEGATE.log("onPause");
        if (player != null) {
            // The position is read after reset and kept in an @State field, so the next onResume
            // or a recreated fragment seeks back to it.
            player.reset();
            mPlayPosition = player.lastPosition;
            Logger.DELEGATE.log("position:" + mPlayPosition + " MovieFragment:" + this);
            player = null;
        }
    }

    @Override
    public void onResume() {
        Logger.DELEGATE.log("onResume");
        super.onResume();

        if (player == null) {
            player = new PlayerManager();
        }
        // A new fragment has mPlayPosition 0 and starts from the beginning; the seek is skipped
        // when PlayerManager exposes no player.
        player.playMedia(getContext(), binding.playerView, mUrl, false, false);
        Player mediaPlayer = player.player;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(mPlayPosition);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration nextConfig) {
        Logger.DELEGATE.log("onConfigurationChanged");
        super.onConfigurationChanged(nextConfig);
        // Landscape zooms the video to fill the screen and any other orientation fits it, while
        // onCreateView only ever sets zoom.
        int screenOrientation = getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);//動画全画面表示
        } else {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.DELEGATE.log("onSaveInstanceState");
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.DELEGATE.log("onStart");
        urlMissing = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.DELEGATE.log("onStop");
    }

    public boolean isReady() {
        return !urlMissing;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
