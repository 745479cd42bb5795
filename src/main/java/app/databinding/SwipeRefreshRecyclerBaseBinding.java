/*
 * Abstract base that keeps the footer and header frames, the swipe refresh layout and its recycler
 * view as public final fields for subclass bindings and callers. The constructor forwards the
 * component, root and field count to ViewDataBinding, then assigns each field from the parameter
 * of the same role.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshRecyclerBaseBinding extends ViewDataBinding {

    public final FrameLayout footerFrame;
    public final FrameLayout headerFrame;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public static final int DEFAULT_ID = 0;

    public SwipeRefreshRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout footerFrame, FrameLayout headerFrame, FrameLayout listOverLayer, RelativeLayout recyclerParentLayout, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.footerFrame = footerFrame;
        this.headerFrame = headerFrame;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }
}
