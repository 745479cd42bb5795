/*
 * Binds a menu item layout. mapBindings fills five slots: four from view ids and slot 0 from the
 * root frame. They are passed to the base class in its parameter order, not in slot order. A
 * single dirty bit tracks pending work; it is set on construction and by invalidateAll, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public class MenuListMainItemBinding extends MenuListMainItemBindingBase {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Ids fill slots 1 to 4; with slot 0 for the root frame, that makes the 5 slots requested
        // below.
        viewIdMap.put(R.id.menu_list_main_item_image, 1);
        viewIdMap.put(R.id.menu_list_main_item_category, 2);
        viewIdMap.put(R.id.menu_list_main_item_new_arrivals, 3);
        viewIdMap.put(R.id.menu_list_main_item_members_only, 4);
    }
    public long dirtyFlags = -1;

    public MenuListMainItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private MenuListMainItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed as 0, 2, 1, 4, 3 to line up with the container, category, image,
        // members-only and new-arrivals parameters; reordering the casts would throw
        // ClassCastException or hand over the wrong view.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0],
                (CustomTextView) bindings[2],
                (TopCropImageView) bindings[1],
                (CustomTextView) bindings[4],
                (ImageView) bindings[3]);
        // container is the slot-0 view kept by the base class, so this clears the same tag that
        // other bindings clear through bindings[0].
        container.setTag(null);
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
