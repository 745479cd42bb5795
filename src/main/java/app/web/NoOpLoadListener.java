/*
 * Load callback that ignores page-load events. The fragment passed to the constructor is not kept.
 */
package app.web;

import jp.emtg.emtghelperlib.EmtgHelperInterface;

public class NoOpLoadListener implements EmtgHelperInterface.OnLoadInterface {
    public NoOpLoadListener(TicketWebFragment ticketWebFragment) {
    }

    @Override
    public void pageLoaded() {

    }
}
