/*
 * Click handler for web fragment navigation controls, chosen by actionCode. Codes 0 and 1 log and
 * call exit. Codes 2 and 3 step the web view back or forward when its history allows. Any other
 * code, such as 4 from SimpleWebFragment, logs and reloads.
 */
package app.web;

import android.view.View;

import java.util.Objects;

import app.log.Logger;

public final class WebNavClickListener implements View.OnClickListener {
    public final WebFragment owner;
    public final int actionCode;
    public WebNavClickListener(WebFragment owner, int actionCode) {
        this.actionCode = actionCode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        switch (actionCode) {
            case 0: {
                Objects.requireNonNull(owner);
                Object[] args = new Object[0];
                Logger.writer.log("closeButton click!", args);
                owner.exit();
                return;
            }
            case 1: {
                Objects.requireNonNull(owner);
                Object[] args = new Object[0];
                Logger.writer.log("closeKnob click!", args);
                owner.exit();
                return;
            }
            case 2: {
                Objects.requireNonNull(owner);
                Object[] args = new Object[0];
                Logger.writer.log("arrowUndo click!", args);
                // canGoBack guards the call, so a click at the start of history only logs.
                if (owner.webView.canGoBack()) {
                    Logger.writer.log("arrowUndo back!");
                    owner.webView.goBack();
                }
                return;
            }
            case 3: {
                Objects.requireNonNull(owner);
                Object[] args = new Object[0];
                Logger.writer.log("arrowRedo click!", args);
                // Likewise, at the newest history entry the click only logs.
                if (owner.webView.canGoForward()) {
                    Logger.writer.log("arrowRedo forward!");
                    owner.webView.goForward();
                }
                return;
            }
            default: {
                Objects.requireNonNull(owner);
                Object[] args = new Object[0];
                Logger.writer.log("btnUpdate click!", args);
                // Calls the fragment's reload rather than webView.reload directly.
                owner.reload();
            }
        }
    }
}
