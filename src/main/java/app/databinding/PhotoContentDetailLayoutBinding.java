/*
 * Binds the photo detail layout. The public constructor maps a seven-slot array through
 * sViewsWithIds, and the private one casts slots 1 to 6 and passes them to RecyclerBaseBinding in
 * that class's argument order. It then clears the root tag, registers the binding on the root and
 * calls invalidateAll. mDirtyFlags, set there and cleared by executeBindings under the instance
 * lock, is all the state a rebind touches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

/**
 * Binding for the photo detail layout: a header with close icon, title and start time, a recycler
 * view and a footer. executeBindings writes no view values.
 */
public class PhotoContentDetailLayoutBinding extends RecyclerBaseBinding  {

    /**
     * Slot numbers 1 to 6 must agree with the casts in the private constructor. A mismatch fails
     * with ClassCastException when the layout is bound.
     */
    public static final SparseIntArray sViewsWithIds;

    public PhotoContentDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root LinearLayout and 1 to 6 follow sViewsWithIds. Arguments
        // follow the base constructor's order, not slot order; for example, start_time (slot 4) is
        // passed before title (slot 3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private PhotoContentDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives, in order: close icon (2), footer (6), header (1), recycler view (5),
        // start time (4) and title (3).
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after the field initializer has set mDirtyFlags to -1, and replaces it with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_detail_header_layout, 1);
        sViewsWithIds.put(R.id.close_icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.start_time, 4);
        sViewsWithIds.put(R.id.photo_detail_recycler_view, 5);
        sViewsWithIds.put(R.id.photo_detail_footer_layout, 6);
    }
}
