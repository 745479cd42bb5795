/*
 * Binds a list item layout with eleven views. mapBindings fills eleven slots: ten from the ids in
 * viewIdMap, and slot 0 from the root frame. The private constructor passes all eleven to the base
 * class in the base's parameter order. Like the other item bindings, it keeps one dirty bit: set
 * on construction and by invalidateAll, and cleared by executeBindings, which changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public class ShowsItemBinding extends FrameLayoutBaseBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Ids map to slots 1 through 10; together with slot 0 that gives the 11 slots requested
        // below.
        viewIdMap.put(R.id.shows_main_layout, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.place, 3);
        viewIdMap.put(R.id.primary_layout, 4);
        viewIdMap.put(R.id.event_start_time, 5);
        viewIdMap.put(R.id.haihun, 6);
        viewIdMap.put(R.id.event_end_time, 7);
        viewIdMap.put(R.id.secondary_event_start_time, 8);
        viewIdMap.put(R.id.thumbnail_layout, 9);
        viewIdMap.put(R.id.news_thumbnail, 10);
    }
    public long dirtyFlags = -1;

    public ShowsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private ShowsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are not passed in order but as 0, 7, 5, 6, 10, 3, 4, 8, 1, 9, 2; each cast must
        // match the view type at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0],
                (CustomTextView) bindings[7],
                (CustomTextView) bindings[5],
                (CustomTextView) bindings[6],
                (TopCropImageView) bindings[10],
                (CustomTextView) bindings[3],
                (LinearLayout) bindings[4],
                (CustomTextView) bindings[8],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[9],
                (CustomTextView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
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
