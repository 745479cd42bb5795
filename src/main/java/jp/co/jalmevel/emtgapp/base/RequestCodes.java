/*
 * Holds shared static dialog listeners; the cancel listener is a method reference that just
 * dismisses the dialog it is given.
 */
package jp.co.jalmevel.emtgapp.base;

import android.content.DialogInterface;

/**
 * Shared listeners for the dialogs the activities open with request codes.
 */
public final class RequestCodes {
    /**
     * Cancelling the Play services error dialog only closes it; the app goes on without the
     * services.
     */
    public static final DialogInterface.OnCancelListener playServicesCancelListener = DialogInterface::dismiss;

    /**
     * Private, so this holder of constants is never instantiated.
     */
    private RequestCodes() {
    }
}
