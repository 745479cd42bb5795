/*
 * Base for the app's fragments. showDialog builds a one-button alert and does nothing when the
 * fragment has no context. The answer to the REQUEST_CALL_PHONE permission request reaches
 * onCallConfirm as a single granted flag. expandableView and fragmentHasToolbar are plain fields
 * that subclasses set and read.
 */
package app.fragment;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.util.DialogUtils;

/**
 * Root of the app's fragments: the dialog helper, the toolbar flags the web pages set, and the
 * call-permission result.
 */
public abstract class CoreFragment extends Fragment {

    public static final int REQUEST_CALL_PHONE = 1;

    /**
     * The view that grows while the page loads.
     */
    public View expandableView;

    public boolean fragmentHasToolbar;

    public void showDialog(int titleId, int messageId, int buttonId, DialogInterface.OnClickListener listener) {
        // A detached fragment has no context, so the dialog is silently skipped.
        if (getContext() == null) {
            return;
        }
        DialogUtils.show(new AlertDialog.Builder(getContext())
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(buttonId, listener));
    }

    /**
     * The answer to the CALL_PHONE request made for a tel: link.
     */
    public void onCallConfirm(boolean granted) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL_PHONE) {
            // An empty result array, as Android gives when the request is interrupted, counts as
            // denied; only the first permission's result is checked.
            onCallConfirm(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
