/*
 * Ticket page variant fixed to the "myticket" start URI, with its own site URL.
 * setNavigationVisible(true) reloads the page. The parent's onBackPressed reports back presses as
 * handled for this class.
 */
package app.web;

import app.databinding.WebViewToolbarBaseBinding;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.callback.BackHandler;
import app.callback.NavigationHost;

public class MyTicketWebFragment extends TicketWebFragment implements BackHandler, NavigationHost {

    public MyTicketWebFragment() {
        // Required empty public constructor
    }
    @Override
    public String getSiteUrl() {
        getActivity().getApplicationContext();
        return "https://npf.fanclub.example";
    }
    @Override
    public void hideToolbarButton(WebViewToolbarBaseBinding binding){
        super.hideToolbarButton(binding);
    }

    @Override
    public void setNavigationActive(boolean isVisible){
        // do nothing
    }

    @Override
    public void setNavigationVisible(boolean needsToReload) {
        if(needsToReload){
            openWebView();
        }
    }

    @Override
    public void onHideSplash(boolean fromHome) {}

    @Override
    public void onBackStackChanged() {}

    @Override
    public Uri getInitialUri(){
        // The URI contains "myticket", so when initialUri is null the parent's openWebView takes
        // the branch that may swap in a stored "ticket_scheme_url".
        return Uri.parse("myapp:///ticketsdk/myticket/star");
    }
    @Override
    public void setUpArguments(Context context) {
        Bundle args = new Bundle();
        String url = "myapp:///ticketsdk/myticket/star";
        args.putString("mUri", url);
        setArguments(args);
    }
}
