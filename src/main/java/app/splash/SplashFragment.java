/*
 * Runs the startup splash. onCreate may start the version request, onCreateView inflates the
 * hidden player view, onResume starts or restarts the splash movie, and onPause resets the player.
 * The version answer arrives on the main thread and is kept in versionInfo. showDialog puts up a
 * dialog whose only button is handled by a SplashAction, and proceed hands control back to the
 * activity.
 */
package app.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import api.client.DefaultApiClients;
import app.callback.AddPointView;
import app.content.ItemPresenter;
import app.databinding.SplashPlayerBinding;
import app.dialog.AppDialog;
import app.log.Logger;
import app.player.PlayerManager;
import app.version.VersionInfo;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import crypto.keystore.VersionApiHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The splash (MainActivity's splashFragment): it plays the splash movie, asks the version API
 * meanwhile when "need_version_info" is set, and when the movie ends (PlayerManager's listener)
 * shows the version dialogs or proceeds, which tells the activity that startup is complete.
 */
public class SplashFragment extends Fragment {
    public SplashPlayerBinding binding;
    public StyledPlayerView playerView;
    public VersionInfo versionInfo;
    /**
     * Created once, on the first onResume, and reused after that; onPause resets it.
     */
    public PlayerManager player;
    public ItemPresenter presenter;

    /**
     * The version the app sends with its API calls.
     */
    public static final String APP_VERSION = "1.1.3";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Started in onCreate rather than onCreateView, so a view recreated within the same
        // fragment does not ask again; a missing flag defaults to false and skips the check.
        if (args != null && args.getBoolean("need_version_info", false)) {
            requestVersionInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        // The player view shows once the movie is ready to play.
        playerView = binding.playerView;
        playerView.setVisibility(View.INVISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player == null) {
            player = new PlayerManager();
            player.listener = new SplashPlaybackCallback(this);
        }
        // Called on every resume, including the first, so the movie plays again after each return.
        player.playMediaOfType(getContext(), playerView, null, R.raw.splash_movie, true, false, 1);
    }

    @Override
    public void onPause() {
        // onResume always runs before onPause, so player is already set when it is reset here.
        super.onPause();
        // Keeps the position, so the movie goes on from there when the splash is shown again.
        player.reset();
    }

    /**
     * The answer is kept for the movie's end; a failed check leaves versionInfo null, which lets
     * the splash proceed.
     */
    public void requestVersionInfo() {
        presenter = new ItemPresenter(new VersionApiHolder(new DefaultApiClients(requireContext()).versionApi));
        // The request runs on an I/O thread and its result is delivered on the main thread, so
        // versionInfo is written only on the main thread; a failure is only logged under the app's
        // tag.
        presenter.api.versionApi.getVersion(APP_VERSION, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> versionInfo = new VersionInfo(APP_VERSION, response),
                        error -> Logger.tree.debug("version check failed: " + error));
    }

    public void showDialog(int message, int button, SplashAction action) {
        // setCancelable(false) means back or an outside tap cannot close the dialog, so the button
        // and its action are the only way on.
        AppDialog.Builder builder = AppDialog.INSTANCE.new Builder(getContext());
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(button, action);
        builder.create().show();
    }

    /**
     * Startup goes on: the activity removes the splash. A stopped activity ignores this, and the
     * movie ends (and calls this) again when the splash is shown again.
     */
    public void proceed() {
        // Nothing happens when the activity is null or does not implement AddPointView.
        if (getActivity() instanceof AddPointView) {
            ((AddPointView) getActivity()).onStartupCompleted();
        }
    }
}
