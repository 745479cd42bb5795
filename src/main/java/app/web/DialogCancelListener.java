/*
 * Dialog button handler that cancels the dialog it belongs to. INSTANCE lets callers share one
 * object.
 */
package app.web;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
