/*
 * A posted Runnable whose behaviour depends on kind. Only kind 10 does anything, and target must
 * then be a LoopFragment.
 */
package app.util;

import app.fragment.LoopFragment;

/**
 * Work a screen posts to run a little later. Kind 10: once the home pager's pages exist, select
 * the tab a scheme asked for before the tabs were loaded, and mark the page shown as selected.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            LoopFragment fragment = (LoopFragment) target;
            // If it runs before the view or the tabs exist, it does nothing, and the work is not
            // retried.
            if (fragment.binding == null || !fragment.hasTabs()) {
                return;
            }
            if (fragment.pendingName != null) {
                String name = fragment.pendingName;
                // Cleared before the call, so the pending tab is applied at most once.
                fragment.pendingName = null;
                fragment.selectTabByName(name, false);
            }
            fragment.showPosition(fragment.currentPosition);
        }
    }
}
