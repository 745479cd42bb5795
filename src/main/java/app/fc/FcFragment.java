/*
 * Shows one web page in a tab, taking its address from the member URL resource unless the
 * arguments already name one. setUpArguments gives the fragment an empty bundle, which onCreate
 * then fills, so it must run before onCreate for the default address to be set. onCreateView hands
 * the bound web view, error view and toolbar to setupViews. It then wires pull-to-refresh and the
 * error view's button through listeners that each get this fragment and a fixed code.
 */
package app.fc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;

import app.databinding.FragmentMemberBinding;
import app.refresh.SwipeRefreshListener;
import app.ui.WebViewCallbacks;
import app.web.WebFragment;
import app.web.WebNavClickListener;

/**
 * The FC tab: the member page, with pull-to-refresh. A failed load shows the error view, whose
 * update button reloads.
 */
public class FcFragment extends WebFragment implements WebViewCallbacks {

    public FragmentMemberBinding binding;

    public FcFragment() {
        // Required empty public constructor
    }

    /**
     * The container hands its own bundle to its child, so the member page URL is added here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments at all, nothing is added, and a load_url that is already
        // present is kept as it is.
        if (getArguments() != null && !getArguments().containsKey("load_url")) {
            getArguments().putString("load_url", getString(R.string.fc_member_url));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member, container, false, null);
        setupViews(savedInstanceState, (ViewGroup) binding.getRoot(), binding.webView, binding.errorView, binding.toolbar);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this, 16));
        binding.getRoot().findViewById(R.id.updateButton).setOnClickListener(new WebNavClickListener(this, 4));
        return binding.getRoot();
    }

    @Override
    public boolean isTopLevel() {
        return true;
    }

    @Override
    public void onPageLoadComplete(String url, boolean loadOk) {
        // loadOk is ignored, so a failed load also stops the refresh spinner.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setUpArguments(Context context) {
        Bundle args = new Bundle();
        setArguments(args);
    }
}
