/*
 * Plugin callback for ticket pages. When the result URL's path contains "smsFinish", it reopens
 * the helper web view through owner.openWebView; other results are ignored.
 */
package app.web;

import android.net.Uri;

import jp.emtg.emtghelperlib.EmtgHelperInterface;

public class SmsFinishPluginListener implements EmtgHelperInterface.PluginInterface {
    public final TicketWebFragment owner;

    public SmsFinishPluginListener(TicketWebFragment ticketWebFragment) {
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
