/*
 * Base for fragments that nest inside one another and share one sub_contents container.
 * Sub-fragment adds, child-manager lookups and back handling all climb the parent chain to the
 * topmost BaseFragment and act there. onCreate builds a ScreenNavigator for the activity and marks
 * the fragment created, which getCurrentFragment requires. navigate hands fragments to the
 * activity when it implements AddPointView, turning an integer code into a transition.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.AddPointView;
import app.util.ScreenNavigator;

import com.dish_web.fc.R;

public abstract class BaseFragment extends CoreFragment {

    public ScreenNavigator navigator;
    public boolean created;

    /**
     * Recurses up while the parent is a BaseFragment, so the fragment lands in the topmost one's
     * sub_contents, tagged with its class name; commit runs asynchronously.
     */
    public void addSubFragment(final Fragment fragment) {
        final Fragment parent = getParentFragment();
        if (parent != null && (parent instanceof BaseFragment)) {
            ((BaseFragment) parent).addSubFragment(fragment);
        } else {
            FragmentManager childManager = getChildFragmentManager();
            int containerViewId = R.id.sub_contents;
            FragmentTransaction fragmentTransaction = childManager.beginTransaction();
            fragmentTransaction.add(containerViewId, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    public Fragment getCurrentFragment() {
        // Null before onCreate and after onDestroy; otherwise the fragment in the shared
        // sub_contents, or this fragment when that container is empty.
        if (!created) {
            return null;
        }
        final Fragment fragment = getChildManager().findFragmentById(R.id.sub_contents);

        if (fragment == null) {
            return this;
        }
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.created = true;
        this.navigator = new ScreenNavigator(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.created = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void handleBack() {
        final Fragment fragment = getParentFragment();
        // A BaseFragment parent takes over; at the root a BackStackFragment runs its own
        // onBackPressed and any other fragment forwards to the activity. A parent that is not a
        // BaseFragment gets no action.
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).handleBack();
        } else if (fragment == null) {
            if (this instanceof BackStackFragment) {
                ((BackStackFragment) this).onBackPressed();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    // Transition codes start at 1; 0 stands for no transition given
    public final AddPointView.Transition toTransition(int transitionType) {
        // A code of 0 throws NullPointerException; 2 and 3 map to slides, and 1 or any other value
        // gives NONE.
        if (transitionType == 0) {
            throw new NullPointerException();
        }
        switch (transitionType) {
            case 2:
                return AddPointView.Transition.SLIDE_RIGHT;
            case 3:
                return AddPointView.Transition.SLIDE_UP_FROM_BOTTOM;
        }
        return AddPointView.Transition.NONE;
    }

    public void navigate(final Fragment fragment, final int transitionType, final boolean addBackStack) {
        // Does nothing unless the activity implements AddPointView; addBackStack picks addFragment
        // over replaceFragment.
        if (getActivity() instanceof AddPointView) {
            if (addBackStack) {
                ((AddPointView) getActivity())
                    .addFragment(fragment, toTransition(transitionType));
            } else {
                ((AddPointView) getActivity())
                    .replaceFragment(fragment, toTransition(transitionType));
            }
        }
    }

    public FragmentManager getChildManager() {
        // Returns the child manager of the topmost BaseFragment in the parent chain, so every
        // nested level reads and writes the same back stack.
        final Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getChildManager();
        }
        return getChildFragmentManager();
    }
}
