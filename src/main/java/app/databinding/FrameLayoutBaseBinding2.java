package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding whose only exposed view is the FrameLayout root, handed in by the subclass.
 */
public abstract class FrameLayoutBaseBinding2 extends ViewDataBinding {

    public final FrameLayout rootFrame;
    public FrameLayoutBaseBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout rootFrame) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
    }
}
