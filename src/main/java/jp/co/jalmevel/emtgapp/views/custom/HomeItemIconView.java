/*
 * Shows one badge image whose drawable level equals the type, and hides the view entirely for type
 * 0. setIconType changes the level and the visibility together.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dish_web.fc.R;

/**
 * The badge on a home cell. Type 0 shows none; types 1 to 10 each show their own icon, picked by
 * level from home_item_icon.
 */
public class HomeItemIconView extends AppCompatImageView {
    public HomeItemIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.home_item_icon);
        setIconType(0);
    }

    public void setIconType(int type) {
        setImageLevel(type);
        // GONE rather than INVISIBLE, so a type-0 cell also gives up the badge's space.
        setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }
}
