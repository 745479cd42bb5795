/*
 * Fragment that hosts a helper-driven web view in a modal with its own toolbar. onCreateView
 * inflates the layout. onViewCreated reads the start URL, wires toolbar clicks to
 * ModalClickListener and calls openWebView. openWebView builds the helper once, with a no-op load
 * listener and a plugin listener that reopens the page after "smsFinish", then loads initialUri
 * into binding.container.
 */
package app.web;

import app.databinding.ModalTicketWebViewBinding;
import app.databinding.NavigationBarBaseBinding;

import app.fragment.BaseFragment;

import app.log.Logger;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;

import jp.emtg.emtghelperlib.EmtgHelper;

public class ModalTicketWebFragment extends BaseFragment {

    /**
     * Stays null when the argument is missing or empty; openWebView then passes an empty URL
     * string.
     */
    public Uri initialUri;
    /**
     * Created lazily on the first openWebView call and kept, so later calls reuse the same
     * listeners.
     */
    public EmtgHelper helper;
    public ModalTicketWebViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_ticket_web_view,
                container, false, null);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read whenever initialUri is not yet set, so a recreated fragment reads it again from
        // its kept arguments.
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
        NavigationBarBaseBinding navBar = binding.toolbar.getViewWebFragmentToolBar();
        navBar.shareIcon.setVisibility(View.VISIBLE);
        // shareIcon and leftContainer both close the activity. searchIcon, with code 2, reaches
        // the default branch and reopens the page.
        navBar.shareIcon.setOnClickListener(new ModalClickListener(this, 0));
        navBar.leftContainer.setOnClickListener(new ModalClickListener(this, 1));
        navBar.menuIcon.setVisibility(View.GONE);
        navBar.backIcon.setVisibility(View.GONE);
        navBar.searchIcon.setOnClickListener(new ModalClickListener(this, 2));

        openWebView();
    }
    public final void openWebView() {
        if(helper == null) {
            helper = new EmtgHelper(getFragmentManager(), getContext());
            helper.setOnLoadInterface(new NoOpLoadListener(null));
            helper.setPluginInterface(new ModalPluginListener(this));
        }
        getActivity().getApplicationContext();
        // Loads at scale 1 with a zero offset. binding.container is dereferenced here, so this
        // works only after onCreateView has inflated the layout, including when the plugin
        // listener calls it.
        helper.openWebView(binding.container, null, initialUri == null ? Uri.parse("").toString() :
                        initialUri.toString(), 1f, new Point(0,0), "https://npf.fanclub.example",
                "ja", "1.1.3", "star");
    }
}
