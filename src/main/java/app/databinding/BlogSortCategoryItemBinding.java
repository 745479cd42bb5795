/*
 * Binds a one-row category list item. The root view and the single id-mapped text view are
 * collected into a two-slot array; the text view goes to the base class, and the binding registers
 * itself on the root. One dirty bit tracks pending work: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class BlogSortCategoryItemBinding extends ItemBindingBase {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Only one id is mapped, at slot 1, and slot 0 is the view cast to RelativeLayout below,
        // so 2 slots are requested.
        viewIdMap.put(R.id.blog_sort_category_list_item, 1);
    }
    public long dirtyFlags = -1;

    public BlogSortCategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private BlogSortCategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (CustomTextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Makes this binding reachable from the root view through R.id.dataBinding.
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
