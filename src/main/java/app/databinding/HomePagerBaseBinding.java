/*
 * Abstract binding for a pager screen that holds an included header binding and a ViewPager2. It
 * also offers a static inflate shortcut for one fixed layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class HomePagerBaseBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    public final HomeHeaderBindingBase homeHeader;
    public final ViewPager2 viewPager;

    public HomePagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HomeHeaderBindingBase homeHeader, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeHeader = homeHeader;
        this.viewPager = viewPager;
    }

    /**
     * Inflates the layout through DataBindingUtil, which returns the binding registered for that
     * layout. If that binding is not of this type, the generic return fails with a
     * ClassCastException.
     */
    public static HomePagerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dish_web.fc.R.layout.fragment_loop_view_page, root, attachToRoot);
    }
}
