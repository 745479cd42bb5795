/*
 * Binds the home header layout. The public constructor walks the root view once with mapBindings,
 * using the sViewsWithIds table to put each of the 18 ID-mapped views into a numbered slot. The
 * private constructor then casts those slots and passes them to HomeHeaderBindingBase in its
 * parameter order. The only mutable state is mDirtyFlags, read and written under the instance
 * lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.IndicatorView;

public class HomeHeaderBinding extends HomeHeaderBindingBase  {

    /**
     * Maps each view ID in the header layout to its slot in the bindings array; the static block
     * fills it when the class loads, before any constructor reads it.
     */
    public static final SparseIntArray sViewsWithIds;

    public HomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the array size: slot 0 plus the 18 slots in sViewsWithIds. A new slot number added
        // to the table needs this size raised to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private HomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by parameter position, not in ID order. For example, R.id.base_layout
        // maps to 2 and bindings[2] is the first view argument. Reordering either side puts views
        // in the wrong fields, or throws ClassCastException when the types differ. The 0 is
        // localFieldCount, so no observable fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , (FrameLayout) bindings[8]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[10]
            , (LinearLayout) bindings[3]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[5]
            , (LinearLayout) bindings[14]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[15]
            , (ImageView) bindings[4]
            , (ImageView) bindings[18]
            , (IndicatorView) bindings[13]
            , (FrameLayout) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the library's dataBinding key so it can be looked
        // up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The field initializer ran after super returned and set mDirtyFlags to all ones; this
        // call narrows it to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the read in hasPendingBindings and the clear in executeBindings, so
        // a flag written on one thread is seen on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; after executeBindings the value is 0, so this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated here, so a rebind only ends the pending state that invalidateAll
            // set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.member_only_content_background, 1);
        sViewsWithIds.put(R.id.base_layout, 2);
        sViewsWithIds.put(R.id.home_header_left_item_layout, 3);
        sViewsWithIds.put(R.id.icon_arrow_left, 4);
        sViewsWithIds.put(R.id.home_header_left_item_text_prev, 5);
        sViewsWithIds.put(R.id.home_header_left_item_text, 6);
        sViewsWithIds.put(R.id.home_header_left_item_text_next, 7);
        sViewsWithIds.put(R.id.home_header_center_item_layout, 8);
        sViewsWithIds.put(R.id.home_header_center_item, 9);
        sViewsWithIds.put(R.id.home_header_center_item_text_prev, 10);
        sViewsWithIds.put(R.id.home_header_center_item_text, 11);
        sViewsWithIds.put(R.id.home_header_center_item_text_next, 12);
        sViewsWithIds.put(R.id.indicator_layout, 13);
        sViewsWithIds.put(R.id.home_header_right_item_layout, 14);
        sViewsWithIds.put(R.id.home_header_right_item_text_prev, 15);
        sViewsWithIds.put(R.id.home_header_right_item_text, 16);
        sViewsWithIds.put(R.id.home_header_right_item_text_next, 17);
        sViewsWithIds.put(R.id.icon_arrow_right, 18);
    }
}
