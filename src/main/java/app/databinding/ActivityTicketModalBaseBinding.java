/*
 * Passes the binding component, root and local field count straight to ViewDataBinding, then
 * stores the FrameLayout handed in by a subclass constructor as rootFrame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding whose only exposed view is the FrameLayout root, handed in by the subclass.
 */
public abstract class ActivityTicketModalBaseBinding extends ViewDataBinding {

    public final FrameLayout rootFrame;
    public ActivityTicketModalBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootFrame) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
    }
}
