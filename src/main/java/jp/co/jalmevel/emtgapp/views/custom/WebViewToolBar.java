/*
 * Hosts a data-bound navigation bar layout inside a FrameLayout, so XML can place it and code
 * reaches its views through the public binding.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;

import app.databinding.NavigationBarBaseBinding;

/**
 * The web screens' tool bar: inflates view_web_fragment_tool_bar into itself.
 */
public class WebViewToolBar extends FrameLayout {
    public NavigationBarBaseBinding viewWebFragmentToolBar;

    public WebViewToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToParent true, so the layout is added as this view's child during
        // construction.
        viewWebFragmentToolBar = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_web_fragment_tool_bar, this, true);
    }

    public NavigationBarBaseBinding getViewWebFragmentToolBar() {
        return viewWebFragmentToolBar;
    }
}
