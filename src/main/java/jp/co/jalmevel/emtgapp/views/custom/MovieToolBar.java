/*
 * Wraps a data-bound tool bar layout in a FrameLayout, so screens can place it from XML and reach
 * its inner views through the binding.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.dish_web.fc.R;

import app.databinding.CloseButtonBaseBinding;

/**
 * The movie screen's tool bar: inflates view_movie_fragment_tool_bar into itself.
 */
public class MovieToolBar extends FrameLayout {
    public CloseButtonBaseBinding viewMovieToolBar;

    public MovieToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the layout becomes this view's child; the public field and
        // the getter return this same binding.
        viewMovieToolBar = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_movie_fragment_tool_bar, this, true);
    }

    public CloseButtonBaseBinding getViewMovieToolBar() {
        return viewMovieToolBar;
    }
}
