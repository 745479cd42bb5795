/*
 * Binds a scrolling screen holding a header, two recycler lists and a row of logo frames, none
 * with bound expressions. mapBindings fills ten slots: slot 0 is the scroll view root, slot 1 is
 * an inner linear layout and slots 2 to 9 come from the id table. The constructor passes the named
 * views to the base and clears the tags of the two layouts in slots 0 and 1. mDirtyFlags is the
 * only state the binding methods touch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

public class SnsLogosBinding extends SnsRecyclerBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.primary_recycler_view, 3);
        sViewsWithIds.put(R.id.sns_logo, 4);
        sViewsWithIds.put(R.id.sns_logo_twitter, 5);
        sViewsWithIds.put(R.id.sns_logo_instagram, 6);
        sViewsWithIds.put(R.id.sns_logo_blog, 7);
        sViewsWithIds.put(R.id.sns_logo_streaming, 8);
        sViewsWithIds.put(R.id.secondary_recycler_view, 9);
    }

    public SnsLogosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SnsLogosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: header 2, the two recyclers 3
        // and 9, the logo row 4, then blog 7, instagram 6, streaming 8 and twitter 5.
        super(bindingComponent, root, 0, (View) bindings[2], (RecyclerView) bindings[3], (RecyclerView) bindings[9], (LinearLayout) bindings[4], (FrameLayout) bindings[7], (FrameLayout) bindings[6], (FrameLayout) bindings[8], (FrameLayout)
                bindings[5]);
        ((NestedScrollView)
                bindings[0]).setTag(null);
        ((LinearLayout)
                bindings[1]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
