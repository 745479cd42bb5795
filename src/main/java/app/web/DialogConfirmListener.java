/*
 * Dialog button handler that passes the stored URL and the context of the owner's fragment to
 * DialogUtils.showUrl when pressed. The pressed button index is ignored.
 */
package app.web;

import android.content.DialogInterface;

import app.util.DialogUtils;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final PageClient dialogOwner;
    public final String url;
    public DialogConfirmListener(PageClient dialogOwner, String url) {
        this.dialogOwner = dialogOwner;
        this.url = url;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.showUrl(dialogOwner.fragment.getContext(), url);
    }
}
