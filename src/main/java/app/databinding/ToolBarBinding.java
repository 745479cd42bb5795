/*
 * Binds the tool bar layout. mapBindings fills nine slots, eight from the IDs in sViewsWithIds
 * plus slot 0, and the private constructor casts each slot and passes it to
 * NavigationBarBaseBinding by position. A single dirty flag, guarded by the instance lock, records
 * a pending rebind. invalidateAll sets it and requests the rebind, and executeBindings clears it
 * without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class ToolBarBinding extends NavigationBarBaseBinding  {

    /**
     * Keys are the layout's view IDs and values are slot numbers 1 to 8, filled once in the static
     * block.
     */
    public static final SparseIntArray sViewsWithIds;

    public ToolBarBinding(DataBindingComponent bindingComponent, View root) {
        // 9 must stay one more than the highest slot in sViewsWithIds, which is 8, because the
        // private constructor reads bindings[8].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ToolBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is set by the base constructor, not by slot. bindings[6], mapped from
        // R.id.arrowRedo, goes first and bindings[5], from R.id.arrowUndo, second. Slot 0 has no
        // ID entry and is the sixth argument, cast to LinearLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (CustomTextView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            );
        // The root is held as rightContainer.
        rightContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves mDirtyFlags at 0x1 and schedules the first executeBindings.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_ber_header, 1);
        sViewsWithIds.put(R.id.closeKnob, 2);
        sViewsWithIds.put(R.id.closeBtn, 3);
        sViewsWithIds.put(R.id.tool_ber_main_item_layout, 4);
        sViewsWithIds.put(R.id.arrowUndo, 5);
        sViewsWithIds.put(R.id.arrowRedo, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.btnUpdate, 8);
    }
}
