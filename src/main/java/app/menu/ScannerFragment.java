/*
 * Scans barcodes with the ZXing DecoratedBarcodeView and treats each decoded text as a URL. The
 * URL is first offered to the browser launcher against a white list; failing that, its scheme is
 * classified and it either shows a dialog or opens in a SimpleWebFragment. scannedUrl is set on
 * each decode and checked in onResume, where a non-empty value backs out of the screen instead of
 * scanning again. torchOn is flipped by a ToolbarClickListener on the content frame and applied
 * through setTorch. Both startScanning and setTorch use binding, so they work only after
 * onCreateView has inflated it.
 */
package app.menu;

import app.callback.BackHandler;
import app.callback.BackPressListener;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.databinding.BarcodeScannerBaseBinding;
import app.fragment.SchemeFragment;
import app.fragment.UrlHandlerFragment;
import app.log.Logger;
import app.scheme.SchemeRegistry;
import app.web.SimpleWebFragment;
import app.web.WebFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class ScannerFragment extends UrlHandlerFragment implements BackHandler, BackPressListener {

    public static final String TAG = ScannerFragment.class.getSimpleName();
    /**
     * Null until the first decode. Once non-empty, onResume leaves the screen rather than
     * restarting the camera.
     */
    public String scannedUrl = null;
    /**
     * Stays null unless set before the view is created, in which case onCreateView keeps the given
     * list instead of the app default.
     */
    public List<String> whiteList = null;
    public BarcodeScannerBaseBinding binding;

    /**
     * Kept on the fragment rather than the view, so onCreateView can reapply it to a newly
     * inflated scanner.
     */
    public boolean torchOn = false;

    public final void setTorch(boolean on) {
        // The content frame's selected state tracks the torch, giving the toggle view a state to
        // show.
        binding.contentFrame.setSelected(on);

        if (on) {
            binding.scannerView.setTorchOn();
        } else {
            binding.scannerView.setTorchOff();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        Logger.log.debug(TAG, new Object[]{"savedInstanceState=" + bundle});
        if (whiteList == null) {
            whiteList = AppConfig.instance.defaultWhiteList;
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qr_layout, container, false);

        TextView statusView = (TextView) binding.scannerView.findViewById(R.id.zxing_status_view);
        // Clears the scanner's built-in status text.
        statusView.setText("");

        // Mode 0 on the content frame toggles the torch; mode 1 on the root layout backs out.
        binding.contentFrame.setOnClickListener(new ToolbarClickListener(this, 0));
        binding.rootLayout.setOnClickListener(new ToolbarClickListener(this, 1));

        startScanning();
        setTorch(torchOn);

        Logger.log.debug(TAG, new Object[]{bundle == null ? "fragment start!" : "fragment resume!"});
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the camera; onResume starts it again unless a URL has already been scanned.
        binding.scannerView.pause();
    }

    @Override
    public void onHideSplash(boolean bottom) {

    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void dispatchScheme(SchemeFragment.SchemeType type, String scheme, String reqUrl) {
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(scannedUrl)) {
            getActivity().onBackPressed();
        } else {
            // restart decoding stopped in onPause
            startScanning();
        }
    }

    public final void startScanning() {
        DecoratedBarcodeView scanner = binding.scannerView;
        BarcodeCallback callback = new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }

            @Override
            public void barcodeResult(final BarcodeResult result) {
                // A null result is ignored and leaves the camera running.
                if (result == null) {
                    return;
                }

                // Pausing first stops the preview while the result is handled and any navigation
                // happens.
                binding.scannerView.pause();

                // Stored before any checks, so even a result that is later rejected makes the next
                // onResume back out.
                scannedUrl = result.getText();
                if (!TextUtils.isEmpty(scannedUrl)) {

                    final Uri uri = Uri.parse(scannedUrl);

                    // A true return means the browser launcher handled the URI against the white
                    // list, and nothing else is done.
                    if (!WebFragment.tryLaunchBrowser(getActivity(), whiteList, uri, 0)) {

                        final int schemeMode = DialogUtils.schemeType(scannedUrl);
                        final int index = DialogUtils.schemeIndex(scannedUrl);

                        // Scheme mode 0 shows a dialog; 1 strips the registered scheme; 3 keeps
                        // the URL unchanged; every other mode logs and stops.
                        if (0 == schemeMode) {
                            DialogUtils.showSchemeDialog(getContext(), scannedUrl);

                        } else {
                            // strip the registered scheme prefix
                            if (1 == schemeMode) {
                                // String.replace removes every occurrence of that scheme text, not
                                // only a leading one.
                                scannedUrl = scannedUrl.replace(SchemeRegistry.schemes.get(index), "");

                            } else if (3 == schemeMode) {
                                // used as is
                            } else {
                                Logger.log.warn("Url scheme only. result url:" + scannedUrl, new Object[0]);
                                return;
                            }

                            navigate(SimpleWebFragment.newInstance(scannedUrl, null, true, 0, null), 3, false);
                        }
                    }
                }
            }
        };
        // decodeSingle delivers one result per call, so each call to startScanning registers a
        // fresh single-shot callback.
        scanner.decodeSingle(callback);
        binding.scannerView.resume();
    }


}
