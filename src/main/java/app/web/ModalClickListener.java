/*
 * Click handler for the modal ticket page's toolbar. Codes 0 and 1 log a message and finish the
 * hosting activity if the fragment is attached. Any other code reopens the helper web view through
 * openWebView.
 */
package app.web;

import android.view.View;

import java.util.Objects;

import app.log.Logger;

public final class ModalClickListener implements View.OnClickListener{

    public final ModalTicketWebFragment owner;
    public final int actionCode;
    public ModalClickListener(ModalTicketWebFragment owner, int actionCode) {
        this.actionCode = actionCode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        switch (actionCode) {
            case 0: {
                Objects.requireNonNull(owner);
                Logger.writer.log("closeButton click!");
                // getActivity returns null once the fragment is detached, and the click then only
                // logs.
                if (owner.getActivity() != null) owner.getActivity().finish();
                return;
            }
            case 1: {
                Objects.requireNonNull(owner);
                Logger.writer.log("closeKnob click!");
                if (owner.getActivity() != null) owner.getActivity().finish();
                return;
            }
            default: {
                owner.openWebView();
            }
        }
    }
}
