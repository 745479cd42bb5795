package app.menu;

import app.callback.BackHandler;
import app.callback.BackPressListener;
import app.common.AppConfig;
import app.common.DialogUtils;
import app.databinding.BarcodeScannerBaseBinding;
import app.fragment.SchemeFragment;
import app.fragment.UrlHandlerFragment;
import app.log.Logger;
import app.scheme.SchemeRegistry;
import app.web.UrlLauncher;
import app.web.WebFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

/**
 * Reads a barcode and opens its text as a URL, either in a browser, through a scheme dialog, or in
 * a web fragment.
 */
public class ScannerFragment extends UrlHandlerFragment implements BackHandler, BackPressListener {

    public static final String TAG = ScannerFragment.class.getSimpleName();
    /**
     * Set once a code is read. A non-empty value makes onResume leave the screen instead of
     * scanning again.
     */
    public String scannedUrl = null;
    public List<String> schemes = null;
    public BarcodeScannerBaseBinding binding;

    public boolean torchOn = false;

    public final void setTorch(boolean on) {
        binding.contentFrame.setSelected(on);

        if (on) {
            binding.scannerView.a();
        } else {
            binding.scannerView.e.setTorch(false);
            if (binding.scannerView.h != null) {
                binding.scannerView.h.a();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        Logger.log.debug(TAG, new Object[]{"savedInstanceState=" + bundle});
        // A list set before the view is created is kept. Otherwise the app config list is used.
        if (schemes == null) {
            schemes = AppConfig.instance.schemes;
        }

        binding = (BarcodeScannerBaseBinding) ViewDataBinding.E(inflater, R.layout.fragment_qr_layout, container, false, null);

        TextView statusView = (TextView) binding.scannerView.findViewById(R.id.zxing_status_view);
        statusView.setText("");

        // Tapping the content frame toggles the torch, and tapping elsewhere in the root goes
        // back.
        binding.contentFrame.setOnClickListener(new ToolbarClickListener(this, 0));
        binding.rootLayout.setOnClickListener(new ToolbarClickListener(this, 1));

        startScanning();
        // Reapplies the torch state the fragment kept, since the view may be recreated.
        setTorch(torchOn);

        Logger.log.debug(TAG, new Object[]{bundle == null ? "fragment start!" : "fragment resume!"});
        return binding.h;
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.scannerView.e.c();
    }

    @Override
    public void onScrollEdge(boolean bottom) {

    }

    @Override
    public void onReselected() {

    }

    @Override
    public boolean onBackKey() {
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
        u5.a_2 callback = new u5.a_2() {
            @Override
            public void a(List<v4.p_2> resultPoints) {
            }

            @Override
            public void b(final u5.b_2 result) {
                if (result == null) {
                    return;
                }

                // Decoding stops on the first result so the same code is not handled twice.
                binding.scannerView.e.c();

                scannedUrl = result.a.a;
                if (!TextUtils.isEmpty(scannedUrl)) {

                    final Uri uri = Uri.parse(scannedUrl);

                    final List<String> schemes = AppConfig.instance.schemes;
                    // URLs the browser handles end here. Otherwise the scheme type decides: 0
                    // shows a dialog, 1 strips the registered prefix, 3 passes the URL through,
                    // and any other type is logged and dropped.
                    if (!UrlLauncher.tryLaunchBrowser(getActivity(), schemes, uri, 0)) {

                        final int schemeMode = DialogUtils.schemeType(scannedUrl);
                        final int index = DialogUtils.schemeIndex(scannedUrl);

                        if (0 == schemeMode) {
                            DialogUtils.showSchemeDialog(getContext(), scannedUrl);

                        } else {
                            // strip the registered scheme prefix
                            if (1 == schemeMode) {
                                // String.replace removes every occurrence of the prefix, not only
                                // a leading one.
                                scannedUrl = scannedUrl.replace(SchemeRegistry.schemes.get(index), "");

                            } else if (3 == schemeMode) {
                                // used as is
                            } else {
                                Logger.log.warn("Url scheme only. result url:" + scannedUrl, new Object[0]);
                                return;
                            }

                            // scannedUrl stays set, so returning to this fragment backs out
                            // instead of rescanning.
                            navigate(WebFragment.newInstance(scannedUrl, null, true, 0, null), 3, false);
                        }
                    }
                }
            }
        };
        BarcodeView barcodeView = scanner.e;
        DecoratedBarcodeView.b_2 wrappedCallback = scanner.new b_2(callback);
        barcodeView.F = 2;
        barcodeView.G = wrappedCallback;
        barcodeView.i();
        binding.scannerView.e.e();
    }


}
