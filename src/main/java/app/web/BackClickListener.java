/*
 * Click handler that a redirect page's toolbar uses to leave the page. Each click goes to the
 * hosting activity's onBackPressed, whatever action code the handler was built with.
 */
package app.web;

import android.view.View;

public final class BackClickListener implements View.OnClickListener{
    public final RedirectWebFragment owner;
    public final int actionCode;
    public BackClickListener(RedirectWebFragment owner, int actionCode) {
        this.actionCode = actionCode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        switch (actionCode) {
            case 0: {
                owner.getActivity().onBackPressed();
                return;
            }
            default: {
                owner.getActivity().onBackPressed();
            }
        }
    }
}
