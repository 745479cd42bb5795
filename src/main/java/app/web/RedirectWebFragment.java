/*
 * Fragment that opens a helper web view for a redirect URL and can show it as a modal.
 * onViewCreated builds the helper once with RedirectLoadListener and RedirectPluginListener, which
 * share pendingReload and modalFragment with this fragment. It then loads "load_url" into
 * binding.container. With "is_modal" set, the toolbar shows two close controls that run the
 * activity's back handling; otherwise the toolbar's top panel is hidden.
 */
package app.web;

import app.databinding.NavigationBarBaseBinding;
import app.databinding.WebViewBindingBase;

import app.fragment.BaseFragment;

import app.callback.BackPressListener;
import app.log.Logger;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dish_web.fc.R;

import jp.emtg.emtghelperlib.EmtgHelper;

public class RedirectWebFragment extends BaseFragment implements BackPressListener {

    public Uri initialUri;
    public WebViewBindingBase binding;
    public EmtgHelper helper;
    /**
     * Set by the plugin listener on login and cleared by the load listener after the next page
     * load.
     */
    public boolean pendingReload = false;
    /**
     * Read by both listeners. The plugin listener checks its type first. The load listener casts
     * it to RedirectListener only when pendingReload is set, which happens only when it is one.
     */
    public Fragment modalFragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redirect_web_view,
                container, false, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The URL is read only on first creation; the modal flag is read from the arguments each
        // time, since they are kept across a restore.
        boolean isModal = getArguments() != null && getArguments().getBoolean("is_modal", false);
        if(savedInstanceState == null) {
            if(getArguments() != null) {
                if (initialUri == null) {
                    String url = getArguments().getString("load_url");
                    if (!TextUtils.isEmpty(url)) {
                        Logger.writer.log("url = " + url);
                        initialUri = Uri.parse(url);
                    }
                }
            }
        }

        if(helper == null) {
            helper = new EmtgHelper(getFragmentManager(), getContext());
            helper.setOnLoadInterface(new RedirectLoadListener(this));
            helper.setPluginInterface(new RedirectPluginListener(this));
        }
        // Reads "load_url" from the arguments on each call rather than using initialUri. Without
        // the key, an empty string is parsed and passed on.
        String url = Uri.parse(getArguments() != null && getArguments().containsKey("load_url") ?
                getArguments().getString("load_url") : "").toString();
        getActivity().getApplicationContext();
        helper.openWebView(binding.container, null, url, 1f,
                new Point(0,0), "https://npf.fanclub.example", "ja", "1.1.3", "star");

        NavigationBarBaseBinding navBar = binding.toolbar.getViewWebFragmentToolBar();
        if(isModal) {
            navBar.leftContainer.setVisibility(View.VISIBLE);
            navBar.shareIcon.setVisibility(View.VISIBLE);
            navBar.menuIcon.setVisibility(View.GONE);
            navBar.backIcon.setVisibility(View.GONE);
            navBar.shareIcon.setOnClickListener(new BackClickListener(this, 0));
            navBar.leftContainer.setOnClickListener(new BackClickListener(this, 1));
        } else {
            navBar.topPanel.setVisibility(View.GONE);
        }

        // Replaces the plugin listener set when the helper was built with a new one for this
        // fragment. This happens on every onViewCreated, even when the helper is reused.
        helper.setPluginInterface(new RedirectPluginListener(this));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
