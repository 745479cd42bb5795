/*
 * Load callback for redirect pages. After a page load that follows a login result, it notifies the
 * modal fragment through onRedirect. It then clears pendingReload, so only the first load after a
 * login notifies.
 */
package app.web;

import jp.emtg.emtghelperlib.EmtgHelperInterface;

import app.listener.RedirectListener;

public class RedirectLoadListener implements EmtgHelperInterface.OnLoadInterface {
    public final RedirectWebFragment owner;
    public RedirectLoadListener(RedirectWebFragment redirectWebFragment) {
        this.owner = redirectWebFragment;
    }

    @Override
    public void pageLoaded() {
        if(owner.pendingReload){
            ((RedirectListener)owner.modalFragment).onRedirect();
        }
        owner.pendingReload = false;
    }
}
