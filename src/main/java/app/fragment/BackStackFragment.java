/*
 * Keeps a child fragment back stack in step with the tab that owns it. On start it either clears
 * the stack fully or pops as many entries as the PreferenceStore's syncTag call returns, capped at
 * the current depth. A listener registered in onCreate tracks the entry count in lastCount,
 * records the top fragment, and hides the previous top when the stack grows. Back presses go first
 * to the fragment in sub_contents, then pop one entry from this fragment's own child stack.
 * Visibility changes that arrive while stopped are held in needClearBackStack and
 * bottomBarDuplicateTap and replayed in onStart; these flags survive recreation through the saved
 * state bundle.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.BackHandler;
import app.callback.BackPressListener;
import app.ui.TabVisibility;
import app.ui.VisibilityAware;
import app.ui.WebViewCallbacks;

import com.dish_web.fc.R;

import crypto.keystore.PreferenceStore;

/**
 * Subclasses supply the root content through getContentFragment; it is the fallback target of
 * dispatchVisibility and the source of the name passed to every PreferenceStore tag call.
 */
public abstract class BackStackFragment extends SchemeFragment implements BackPressListener {

    public final String tag;

    public interface BackStackCallback {
    }

    /**
     * Created anew in each onCreate. Its tag calls are keyed by getContentName, which dereferences
     * getContentFragment, so that must be non-null whenever a tag call runs.
     */
    public PreferenceStore backStack;

    /**
     * True between onStart and onStop; decides whether a visibility change is applied at once or
     * deferred to onStart.
     */
    public boolean started;
    /**
     * Set when setVisibleToUser runs while stopped, so onStart clears the whole stack instead of
     * popping a stored count.
     */
    public boolean needClearBackStack;
    /**
     * Carries the visible flag from setVisibleToUser to onStart, where it triggers onTabSelected
     * on the content.
     */
    public boolean bottomBarDuplicateTap;
    /**
     * Set by popBackStack after queueing pops; while set, the listener skips every change until a
     * WebViewCallbacks fragment is on top.
     */
    public boolean popped = false;


    /**
     * Entry count seen at the last handled change, used to tell growth from shrinkage.
     */
    public int lastCount = 0;
    public Fragment currentFragment;

    /**
     * When set, the next listener call clears it and, if the stack shrank, only records the new
     * count and stops.
     */
    public boolean showingNoBackStack;

    public BackStackCallback listener;

    abstract public BaseFragment getContentFragment();

    public BackStackFragment() {
        tag = getClass().getSimpleName();
    }

    /**
     * The showingNoBackStack and popped gates run before lastCount is updated, so a change skipped
     * by the popped gate leaves lastCount at its older value for the next comparison.
     */
    public final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // getCurrentFragment yields null before onCreate, the fragment in sub_contents, or
            // this fragment when that container is empty.
            final Fragment currentFragment = getCurrentFragment();
            final int count = getChildFragmentManager().getBackStackEntryCount();
            if (showingNoBackStack) {
                showingNoBackStack = false;
                if (lastCount > count) {
                    lastCount = count;
                    return;
                }
            }

            if (popped) {
                if (!(currentFragment instanceof WebViewCallbacks)) {
                    return;
                }
                popped = false;
            }

            // Only growth hides anything, and it hides the fragment recorded before this change,
            // since the field is updated afterwards; e.g. lastCount 1 and count 2 sends onHidden
            // to the old top.
            if (lastCount < count) {
                dispatchVisibility(false, false);
            }
            lastCount = count;
            BackStackFragment.this.currentFragment = currentFragment;

            // The BackHandler callback is sent only while a listener is attached; onDestroy clears
            // it, and ContainerFragment sets it only when its class argument is valid.
            if (BackStackFragment.this.listener != null) {
                if (currentFragment instanceof BackHandler) {
                    ((BackHandler) currentFragment).onBackStackChanged();
                }
            }
        }
    };

    /**
     * Queues one pop per entry, so the whole stack is cleared, and calls prepareBack once
     * beforehand. popped makes the listener wait for a WebViewCallbacks fragment.
     */
    public boolean popBackStack() {
        getContentName();
        final FragmentManager fm = getChildFragmentManager();
        final int count = fm.getBackStackEntryCount();

        boolean popped = false;
        if (count > 0) {
            // prepareBack runs once with the current top before any pop is queued; FragmentManager
            // pops are asynchronous, so the top does not change until the queue runs.
            this.navigator.prepareBack(getContext(), getCurrentFragment());

            for (int i = 0; i < count; i++) {
                fm.popBackStack();
            }

            popped = true;
        }
        // The field is written on both paths, so a call on an empty stack clears any earlier
        // pending wait.
        if (popped) {
            this.popped = true;
            return true;
        }

        this.popped = false;
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Sub content is found through getChildManager, which can be an ancestor's manager, while
        // the count and pop below use this fragment's own child manager.
        final Fragment subContent = getChildManager().findFragmentById(R.id.sub_contents);

        // Delegate to sub content.
        if (subContent != null && subContent instanceof BackPressListener) {
            final boolean accepted = ((BackPressListener) subContent).onBackPressed();
            if (accepted) {
                return true;
            }
        }

        getContentName();
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // While stopped the press is still consumed, but nothing is popped; the content name
            // is pushed to the store instead.
            if (!started) {
                backStack.pushTag(getContentName());

                return true;
            }
            // Unlike popBackStack, this removes a single entry and passes the sub content,
            // possibly null, to prepareBack.
            this.navigator.prepareBack(getContext(), subContent);
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(final Bundle savedState) {
        // super.onCreate must run first because BaseFragment sets created there; without it
        // getCurrentFragment below would return null.
        super.onCreate(savedState);

        backStack = new PreferenceStore(getContext());

        if (savedState != null) {
            needClearBackStack = savedState.getBoolean("key_need_clear_back_stack", false);
            bottomBarDuplicateTap = savedState.getBoolean("key_bottom_bar_duplicate_tap", false);
            showingNoBackStack = savedState.getBoolean("keu_is_showing_no_back_stack_fragment", false);

            // After recreation the fragment manager has already restored the stack, so lastCount
            // and currentFragment start from it; otherwise the first change would be read as
            // growth from zero.
            lastCount = getChildFragmentManager().getBackStackEntryCount();
            currentFragment = getCurrentFragment();
        }

        final FragmentManager fm = getChildManager();
        // Registered on getChildManager, the topmost BaseFragment's manager; onDestroy removes it
        // from the same manager.
        fm.addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        listener = null;
        getChildManager().removeOnBackStackChangedListener(backStackListener);
    }

    public final void dispatchVisibility(final boolean visible, final boolean animation) {
        // Caches the content fragment as the fallback target; fragments that are not
        // VisibilityAware get no call.
        if (currentFragment == null) {
            currentFragment = getContentFragment();
        }

        if (currentFragment instanceof VisibilityAware) {
            final VisibilityAware listener = (VisibilityAware) currentFragment;
            if (visible) {
                listener.onShown(animation);
            } else {
                listener.onHidden();
            }
        }
    }

    public final String getContentName() {
        return getContentFragment().getClass().getSimpleName();
    }

    /**
     * While started the change applies at once: the stack is cleared, a visible tab gets
     * onTabSelected, and both flags end false so onStart adds nothing. While stopped, only
     * needClearBackStack is raised and visible is kept for onStart.
     */
    public void setVisibleToUser(boolean visible) {
        if (started) {
            popBackStack();
            if (visible && getContentFragment() instanceof TabVisibility) {
                ((TabVisibility) getContentFragment()).onTabSelected();
            }
            visible = false;
            needClearBackStack = false;
        } else {
            needClearBackStack = true;
        }
        bottomBarDuplicateTap = visible;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only on a fresh creation; after a restore the stored tag is left as it is and the
        // returned count is not used here.
        if (savedInstanceState == null) {
            backStack.syncTag(getContentName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match those read in onCreate exactly, character for character.
        bundle.putBoolean("key_need_clear_back_stack", needClearBackStack);
        bundle.putBoolean("key_bottom_bar_duplicate_tap", bottomBarDuplicateTap);
        bundle.putBoolean("keu_is_showing_no_back_stack_fragment", showingNoBackStack);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;

        // Full clear path: every entry is popped, a duplicate tap replays onTabSelected, then
        // syncTag runs with its count ignored.
        if (needClearBackStack) {
            popBackStack();
            if (bottomBarDuplicateTap && getContentFragment() instanceof TabVisibility) {
                ((TabVisibility) getContentFragment()).onTabSelected();
            }
            backStack.syncTag(getContentName());
        } else {
            // Pop no more entries than the stored count allows
            final int storedCount = backStack.syncTag(getContentName());
            final int currentCount = getChildFragmentManager().getBackStackEntryCount();
            // E.g. syncTag returns 5 with 2 entries, so 2 pops are queued; it returns 1 with 3
            // entries, so 1 pop leaves 2.
            final int count = Math.min(storedCount, currentCount);
            for (int i = 0; i < count; i++) {
                getChildFragmentManager().popBackStack();
            }
        }
        // Both flags are reset on every start, so a deferred change is replayed only once.
        needClearBackStack = false;
        bottomBarDuplicateTap = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }
}
