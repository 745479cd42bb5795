/*
 * Abstract binding for a detail screen with an image, a recycler view, and title and subtitle
 * text. It keeps those four as fields and provides a static inflate shortcut for one fixed layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final RecyclerView recyclerView;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;

    /**
     * Subclasses pass views in this order, and only image, recyclerView, subtitleText and
     * titleText are kept. Two of the text parameters share a type, so their positions matter.
     */
    public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image, FrameLayout recyclerContainer, LinearLayout rootLayout,
        RecyclerView recyclerView, CustomTextView subtitleText, CustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static final int layoutId = 0;

    /**
     * Inflates the layout through DataBindingUtil. The binding returned for that layout must be
     * assignable to this type, or the call throws ClassCastException.
     */
    public static RecyclerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dish_web.fc.R.layout.photo_content_detail_layout, root, attachToRoot);
    }
}
