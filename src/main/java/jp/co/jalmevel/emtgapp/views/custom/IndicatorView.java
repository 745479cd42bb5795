/*
 * Builds one ImageView dot per page in a horizontal row, then marks one of them selected.
 * setIndicatorSize must run before selectIndicator, because selection only walks the dots already
 * added.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dish_web.fc.R;

/**
 * A row of page dots, one per tab; the selected page's dot is shown selected.
 */
public class IndicatorView extends LinearLayout {
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIndicatorSize(int size) {
        // Clearing first means a repeated call replaces the dots instead of adding more.
        removeAllViews();
        int margin = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.indicator_dot);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
    }

    /**
     * The pager may hold the tabs more than once, so a page past the last dot wraps around.
     */
    public void selectIndicator(int position) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Example: with 3 dots, position 4 gives 4 % 3 = 1, which selects the second dot. With
            // no dots the loop never runs, so the modulo by zero is never evaluated.
            getChildAt(i).setSelected(i == position % count);
        }
    }
}
