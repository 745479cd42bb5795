/*
 * Supplies one back stack callback with no state, shared through DEFAULT.
 */
package app.common;

import app.fragment.BackStackFragment;

/**
 * The callback a ContainerFragment sets once it has a child, so back stack changes reach it.
 */
public final class BackStackCallbacks implements BackStackFragment.BackStackCallback {
    public static final BackStackCallbacks DEFAULT = new BackStackCallbacks();
}
