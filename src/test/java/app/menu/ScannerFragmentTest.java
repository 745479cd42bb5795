/*
 * Drives ScannerFragment without a camera. Each scan attaches a fresh fragment to a host activity,
 * hands a fake QR read straight to the barcode view's callback, and lets the test inspect what the
 * host was asked to show. Host records the last fragment passed to replaceFragment and its
 * transition, so a null fragment means the read opened no page.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.callback.AddPointView;
import app.content.AddPointResult;
import jp.co.jalmevel.emtgapp.FragmentHost;

/** What the QR reader does with a read code: the app's scheme opens its page, another app's asks, a bare scheme is dropped. */
@RunWith(RobolectricTestRunner.class)
public class ScannerFragmentTest {

    public static class Host extends FragmentHost implements AddPointView {
        public Fragment replaced;
        public Transition transition;

        @Override public void replaceFragment(Fragment fragment, Transition transition) { replaced = fragment; this.transition = transition; }
        @Override public void addFragment(Fragment fragment, Transition transition) { }
        @Override public boolean shouldHandleUri(Uri uri) { return false; }
        @Override public void onAddPointResult(AddPointResult result) { }
        @Override public void onStartupCompleted() { }
    }

    static Host scan(String text, String... whiteList) throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ScannerFragment fragment = new ScannerFragment();
        // The white list must be set before the commit builds the view. When no entries are
        // passed, the field is left as the fragment sets it.
        if (whiteList.length > 0) fragment.whiteList = Arrays.asList(whiteList);
        host.getSupportFragmentManager().beginTransaction().add(host.frameId, fragment).commitNow();
        // Runs the work posted by the commit, so the binding and the scanner view exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        BarcodeView barcodeView = fragment.binding.scannerView.getBarcodeView();
        // The barcode view keeps its decode callback in a private field. Reading it by reflection
        // lets the test deliver a result as if the camera had decoded one.
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((BarcodeCallback) field.get(barcodeView)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // Idles again so whatever the fragment posts in reply, a fragment change or a dialog, has
        // run before the caller checks the host.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void appSchemeOpensThePageAfterItsPrefix() throws Exception {
        Host host = scan("dishfc://https://fc.artist.example/feat/event");
        // Only the part after the app scheme's prefix is passed on as the new page's load_url.
        assertEquals("https://fc.artist.example/feat/event", host.replaced.getArguments().getString("load_url"));
        assertEquals(AddPointView.Transition.SLIDE_UP_FROM_BOTTOM, host.transition);
    }

    @Test
    public void otherAppSchemeAsksAndBareSchemeIsDropped() throws Exception {
        Host other = scan("otherapp://open");
        // The newest dialog is the one this scan raised.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(other.replaced);

        // Each scan builds a new host and fragment, so nothing from the first scan carries over.
        Host bare = scan("dishfc://");
        assertNull(bare.replaced);
    }

    @Test
    public void listSetBeforeTheViewDecidesWhatStaysInTheApp() throws Exception {
        // The outside host is in the list passed to scan, so the read opens inside the app like
        // one of the app's own pages.
        Host host = scan("https://outside.example/qr", "outside.example");
        assertEquals("https://outside.example/qr", host.replaced.getArguments().getString("load_url"));
    }
}
