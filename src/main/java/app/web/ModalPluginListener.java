/*
 * Plugin callback for the modal ticket page. When the result URL's path contains "smsFinish", it
 * reloads the page through owner.openWebView; other results are ignored.
 */
package app.web;

import android.net.Uri;

import jp.emtg.emtghelperlib.EmtgHelperInterface;

public class ModalPluginListener implements EmtgHelperInterface.PluginInterface {
    public final ModalTicketWebFragment owner;
    public ModalPluginListener(ModalTicketWebFragment ticketWebFragment) {
        this.owner = ticketWebFragment;
    }

    @Override
    public void onPluginResult(String url) {
        String path = Uri.parse(url).getPath();
        if(path.contains("smsFinish")){
            owner.openWebView();
        }
    }
}
