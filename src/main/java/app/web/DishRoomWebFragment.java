/*
 * Web page fragment for a room view. It reads its title and URL from the arguments, shows the
 * title on the loading view and wires pull-to-refresh. The parent's setupViews receives the web
 * view, root and toolbar. Refresh is turned on, and any running spinner stopped, only when a
 * finished page load reports the room URL.
 */
package app.web;

import app.refresh.SwipeRefreshListener;

import app.databinding.SwipeWebViewBaseBinding;

import app.ui.WebViewCallbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dish_web.fc.R;

public class DishRoomWebFragment extends WebFragment implements WebViewCallbacks {

    public SwipeWebViewBaseBinding binding;
    public String roomUrl = "";
    public String titleName = "";
    public DishRoomWebFragment() {
        // Required empty public constructor
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshListener(this, 16);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // When "title_name" is absent, getString returns null, and onCreateView then shows "STAR
        // ROOM".
        if(getArguments() != null) {
            titleName = getArguments().getString("title_name");
        }
        if (args != null) {
            // Like titleName, roomUrl becomes null when "load_url" is missing. A non-null
            // currentUrl never equals null, so refresh then stays off.
            roomUrl = args.getString("load_url");
        }
        fragmentHasToolbar = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view_dish_room, container, false, null);
        // Any other non-null title leaves the loading text unchanged.
        if(titleName != null) {
        switch (titleName) {
            case "VIP ROOM":
                ((TextView) binding.loadingView.findViewById(R.id.text)).setText("VIP ROOM");
                break;
            case "STAR ROOM":
                ((TextView) binding.loadingView.findViewById(R.id.text)).setText("STAR ROOM");
                break;
            }
        } else {
            ((TextView) binding.loadingView.findViewById(R.id.text)).setText("STAR ROOM");
        }

        expandableView = binding.contentFrame;
        setupViews(savedInstanceState, null, binding.webView, binding.root, binding.toolbar);
        binding.swipeRefresh.setOnRefreshListener(refreshListener);
        // Stays disabled until onPageLoadComplete sees roomUrl.
        binding.swipeRefresh.setEnabled(false);

        return binding.getRoot();
    }

    @Override
    public boolean isTopLevel() {
        return false;
    }

    @Override
    public void onPageLoadComplete(String currentUrl, boolean isLoadURL) {
        // This is an exact string comparison, so the same page reached with a different query or a
        // trailing slash does not enable refresh.
        if(currentUrl.equals(roomUrl)) {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setUpArguments(Context context) {
        // Replaces any earlier arguments with an empty Bundle. onCreate then finds no title or URL
        // keys, and both fields become null.
        Bundle args = new Bundle();
        setArguments(args);
    }
}
