/*
 * Fragment that hosts ticket pages in a helper web view inside one of two stacked layouts.
 * onCreateView inflates both; onViewCreated reads "initial_url_string", hides the tab toolbar and
 * calls openWebView. openWebView builds the helper once, stores it on MainActivity, picks the URL
 * and container, and loads with getSiteUrl, which subclasses override. A "myticket" URL may be
 * replaced by a scheme URL saved in the "Ticket" preferences, which is used once and then cleared.
 */
package app.web;

import app.databinding.MypageWebviewBaseBinding;
import app.databinding.WebViewToolbarBaseBinding;

import app.fragment.SchemeFragment;
import app.fragment.UrlHandlerFragment;

import app.callback.BackPressListener;
import app.log.Logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.emtg.emtghelperlib.EmtgHelper;

public class TicketWebFragment extends UrlHandlerFragment implements BackPressListener {
    public Uri initialUri;
    public EmtgHelper helper;
    /**
     * Points at the container the last openWebView chose: the tab layout's contentLayout for
     * "myticket" URLs, else the secondary layout's rootLayout.
     */
    public LinearLayout webContainer;

    public MypageWebviewBaseBinding secondaryBinding;
    public WebViewToolbarBaseBinding tabBinding;

    @Override
    public void dispatchScheme(SchemeFragment.SchemeType scheme, String url, String title) {}

    public void openWebView() {
        if(helper == null) {
            // Built on the first call only. Later calls, such as those from
            // SmsFinishPluginListener, reuse it and its listeners.
            helper = new EmtgHelper(getFragmentManager(), getContext());
            helper.setOnLoadInterface(new NoOpLoadListener(this));
            helper.setPluginInterface(new SmsFinishPluginListener(this));
            ((MainActivity)getActivity()).emtgHelper = helper;
        }
        // The URL comes from the initialUri field when set, else from getInitialUri ("mUri" argument).
        String url = (initialUri != null ? initialUri : getInitialUri()).toString();

        if(url.contains("myticket")) {
            SharedPreferences prefs = getContext().getSharedPreferences("Ticket", Context.MODE_PRIVATE);
            String smsFinishUrl = prefs.getString("ticket_scheme_url", null);
            // With nothing stored, the default myticket URI is loaded. A stored value is used
            // once, then removed by writing null, so a later call finds none.
            if (smsFinishUrl == null) {
                url = "myapp:///ticketsdk/myticket/star";
            } else {
                url = smsFinishUrl;

                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("ticket_scheme_url", null);
                // commit writes synchronously, so the value is already cleared when the page
                // opens.
                edit.commit();
            }

            webContainer = tabBinding.contentLayout;
        } else {
            webContainer = secondaryBinding.rootLayout;
        }



        helper.openWebView(webContainer, null, url, 1f, new Point(0,0),
                getSiteUrl(), "ja", "1.1.3", "star");
    }

    public String getSiteUrl() {
        // The base site URL is empty; MyTicketWebFragment returns its own.
        return "";
    }

    public void hideToolbarButton(WebViewToolbarBaseBinding binding) {
        binding.toolbar.getViewWebFragmentToolBar().getRoot().setVisibility(View.GONE);
    }
    @Override
    public boolean onBackPressed() {
        // Reports the press as handled only for MyTicketWebFragment instances; for this class it
        // returns false.
        return this instanceof MyTicketWebFragment;
    }
    public Uri getInitialUri() {
        // With no arguments, or without "mUri", this parses an empty string.
        return Uri.parse( getArguments() != null && getArguments().containsKey("mUri") ?
                getArguments().getString("mUri") : "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both layouts are inflated on every call. The secondary layout's root is added over the
        // tab layout, whose root is returned as this fragment's view.
        tabBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_emtg_web_view,
                container, false, null);
        secondaryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_page, container,
                false, null);
        ((ViewGroup) tabBinding.getRoot()).addView(secondaryBinding.getRoot());
        return tabBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialUri is read only when not already set, and only from a non-empty
        // "initial_url_string". The arguments are kept, so a recreated fragment reads it again.
        if(initialUri == null) {
            Bundle args = getArguments();
            if(args != null){
                String url = args.getString("initial_url_string");
                if (!TextUtils.isEmpty(url)) {
                    Logger.writer.log("url = " + url);
                    initialUri = Uri.parse(url);
                }
            }
        }
        hideToolbarButton(tabBinding);
        openWebView();
    }

    @Override
    public void setUpArguments(Context context) {
        Bundle args = new Bundle();
        // Stores a fixed start URL under "initial_url_string", replacing any earlier arguments.
        // The URL has no "myticket" part, so openWebView puts it in the secondary layout.
        String url = "myapp://ticketsdk/cordova_js_android?oem=aaaaa&session_id=abc1243";
        args.putString("initial_url_string", url);
        setArguments(args);
    }
}
