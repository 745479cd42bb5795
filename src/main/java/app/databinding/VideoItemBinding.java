/*
 * Binds a video item layout that includes a thumbnail layout. Given includeMap and viewIdMap,
 * mapBindings returns eight slots: the included thumbnail binding in slot 1 and six id-mapped
 * views in slots 2 to 7. The base class receives seven views. This class keeps the thumbnail
 * binding itself, links it back as its container, and forwards invalidation, pending checks and
 * execution to it, so one call on this binding covers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dish_web.fc.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public class VideoItemBinding extends FrameLayoutBaseBinding {

    /**
     * Eight slots cover the root, the include and six ids; the include is declared on slot 0, the
     * root frame, and its binding goes to slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includeMap = new ViewDataBinding.IncludedLayouts(8);

    public static final SparseIntArray viewIdMap;
    static {
        includeMap.setIncludes(0, new String[]{"thumbnail_layout"}
                , new int[]{1}
                , new int[]{R.layout.thumbnail_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.player_view, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.start_time_base, 4);
        viewIdMap.put(R.id.start_time, 5);
        viewIdMap.put(R.id.haihun, 6);
        viewIdMap.put(R.id.category_name, 7);
    }

    public final ThumbnailBindingBase thumbnailBinding;
    public long dirtyFlags = -1;

    public VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeMap, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private VideoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0],
                (CustomTextView) bindings[7],
                (CustomTextView) bindings[6],
                (StyledPlayerView) bindings[2],
                (CustomTextView) bindings[5],
                (LinearLayout) bindings[4],
                (CustomTextView) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        // The cast relies on the include being built into slot 1 by includeMap.
        thumbnailBinding = (ThumbnailBindingBase) bindings[1];
        // Marks this binding as the container of the included one.
        if (thumbnailBinding != null) {
            thumbnailBinding.mContainingBinding = this;
        }

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Sets the thumbnail's own dirty bit as well before the rebind is scheduled.
        thumbnailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending thumbnail rebind counts as pending here even when this binding's flag is 0.
        if (thumbnailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the thumbnail's pending bindings after this binding's flag is cleared.
        executeBindingsOn(thumbnailBinding);
    }
}
