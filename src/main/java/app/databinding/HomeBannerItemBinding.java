/*
 * Binds a banner list cell: it locates the root RelativeLayout and seven child views and hands
 * them to the shared cell base type. The public constructor asks mapBindings to fill eight slots
 * using the id table. The private constructor passes those slots in the base's parameter order,
 * clears the root's tag and registers itself on the root. No data is bound, so the dirty flag only
 * records that a rebind is owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class HomeBannerItemBinding extends ListCellBindingBase {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so the ids
     * start at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_category_name, 1);
        sViewsWithIds.put(R.id.home_title, 2);
        sViewsWithIds.put(R.id.home_place, 3);
        sViewsWithIds.put(R.id.home_start_time, 4);
        sViewsWithIds.put(R.id.home_haihun, 5);
        sViewsWithIds.put(R.id.home_end_time, 6);
        sViewsWithIds.put(R.id.home_thumbnail, 7);
    }
    public long mDirtyFlags = -1;

    public HomeBannerItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 counts the root plus the seven ids in sViewsWithIds; a view missing from the layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private HomeBannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order. For example, the
        // end-time view lands in slot 6 through its id entry but is passed third.
        super(bindingComponent, root, 0,
            (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[1],
            (android.widget.RelativeLayout) bindings[0],
            (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[6],
            (android.view.View) bindings[5],
            (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[3],
            (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[4],
            (jp.co.jalmevel.emtgapp.views.custom.TopCropImageView) bindings[7],
            (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[2]
        );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Storing this binding under the dataBinding key lets DataBindingUtil.getBinding(root)
        // return it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            mDirtyFlags = 0;
        }
    }
}
