/*
 * Binds the web view screen layout by collecting the root and one view found by id. It passes that
 * view to the base as rootLayout and registers itself on the root. The dirty flag marks a single
 * pending rebind that has nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

public class MypageWebviewBinding extends MypageWebviewBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single id maps to slot 1.
        sViewsWithIds.put(R.id.emtghelperlibWebviewMYPAGE, 1);
    }
    public long mDirtyFlags = -1;

    public MypageWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are the root at 0 and the id-mapped view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MypageWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout receives slot 1, the id-mapped view cast to LinearLayout. The root in slot 0
        // is cast to FrameLayout and only has its tag cleared.
        super(bindingComponent, root, 0,
            (android.widget.LinearLayout) bindings[1]
        );
        ((FrameLayout) bindings[0]).setTag(null);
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
