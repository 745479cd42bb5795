/*
 * Binds a sort header layout to its views. The public constructor walks the root view once and
 * collects the views listed in viewIdMap into an array. The private constructor hands three of
 * those views to the base class and registers the binding on the root. A single dirty bit tracks
 * pending work: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class BlogSortBinding extends RelativeBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; the highest slot is 3,
     * which is why 4 slots are requested below.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.blog_sort_base, 1);
        viewIdMap.put(R.id.blog_sort_category_title, 2);
        viewIdMap.put(R.id.sort_category_close_ic_header, 3);
    }
    /**
     * Starts as -1 (all bits set), but the constructor's invalidateAll replaces it with 1, and
     * executeBindings brings it to 0.
     */
    public long dirtyFlags = -1;

    public BlogSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private BlogSortBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[1],
                (CustomTextView) bindings[2],
                (ImageView) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the library can find it from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
