/*
 * Abstract base that holds a header view, two recycler views, a logo row and four logo frames as
 * public final fields. These are filled once from the constructor arguments, so subclasses and
 * callers share the same view references. Each field is assigned from the parameter of the same
 * role, so callers must pass views in the declared parameter order, which differs from the order
 * the fields are declared in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SnsRecyclerBaseBinding extends ViewDataBinding {

    public final View headerView;
    public final LinearLayout snsLogoLayout;
    public final FrameLayout snsLogoBlog;
    public final FrameLayout snsLogoInstagram;
    public final FrameLayout snsLogoStreaming;
    public final FrameLayout snsLogoTwitter;
    public final RecyclerView primaryRecyclerView;
    public final RecyclerView secondaryRecyclerView;
    public static final int DEFAULT_ID = 0;

    /**
     * Views are stored as given, with no checks on any argument, including null.
     */
    public SnsRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, View headerView, RecyclerView primaryRecyclerView, RecyclerView secondaryRecyclerView, LinearLayout snsLogoLayout, FrameLayout snsLogoBlog, FrameLayout snsLogoInstagram, FrameLayout snsLogoStreaming, FrameLayout snsLogoTwitter) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.primaryRecyclerView = primaryRecyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.snsLogoLayout = snsLogoLayout;
        this.snsLogoBlog = snsLogoBlog;
        this.snsLogoInstagram = snsLogoInstagram;
        this.snsLogoStreaming = snsLogoStreaming;
        this.snsLogoTwitter = snsLogoTwitter;
    }
}
