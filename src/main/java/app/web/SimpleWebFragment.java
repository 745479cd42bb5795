/*
 * Non-top-level web fragment that inflates its layout and hands the web view, scroll view, toolbar
 * and side container to setupViews. It wires the action button to reload. newInstance builds it
 * with arguments from createArguments.
 */
package app.web;

import app.databinding.NestedWebViewBindingBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;

import java.util.ArrayList;

public class SimpleWebFragment extends WebFragment {

    public static final int TAG_CODE = 0;

    /**
     * Holds the inflated views; null until onCreateView runs.
     */
    public NestedWebViewBindingBase binding;

    @Override
    public boolean isTopLevel() {
        return false;
    }

    public SimpleWebFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false, null);
        expandableView = binding.rightContainer;
        setupViews(savedInstanceState, binding.leftContainer, binding.webView, binding.scrollView, binding.toolbar);
        // Code 4 reaches WebNavClickListener's default branch, which logs and calls reload on this
        // fragment.
        binding.actionButton.setOnClickListener(new WebNavClickListener(this, 4));
        return binding.getRoot();
    }

    /**
     * The fourth createArguments value is always false. A linkMode of 0 becomes 1, for example 0 → 1
     * and 3 → 3.
     */
    public static SimpleWebFragment newInstance(String url, ArrayList<String> whiteList, boolean isModal, int linkMode, String title) {
        SimpleWebFragment fragment = new SimpleWebFragment();
        fragment.setArguments(createArguments(url, whiteList, isModal, false, linkMode == 0 ? 1 : linkMode, title));
        return fragment;
    }


}
