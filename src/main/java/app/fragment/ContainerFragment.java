/*
 * Generic tab container that builds its content from a Class passed in the arguments under
 * create_class. It instantiates that class, places it in sub_contents through addSubFragment, and
 * hands it the container's own arguments. Scheme requests are forwarded to that child, or held in
 * pendingScheme until a child exists and then replayed at the end of onCreateView. The child also
 * serves as the content fragment for the inherited back-stack logic.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.BackStackCallbacks;
import app.databinding.SimpleFrameBaseBinding;
import app.ui.WebViewCallbacks;

public class ContainerFragment<T extends BaseFragment> extends BackStackFragment {

    public static final int NO_ID = 0;
    public T child;

    public SimpleFrameBaseBinding binding;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = SimpleFrameBaseBinding.inflate(inflater, container, false);

        // Accepted only when the argument is a Class assignable to BaseFragment; anything else
        // leaves clazz null, so no child, listener or replay is set up.
        final Class<T> clazz = getArguments() != null && getArguments().getSerializable("create_class") instanceof Class
            && BaseFragment.class.isAssignableFrom((Class) getArguments().getSerializable("create_class"))
            ? (Class) getArguments().getSerializable("create_class")
            : null;
        if (clazz != null) {
            listener = BackStackCallbacks.DEFAULT;
            // The tag is the class name, the same tag addSubFragment uses, looked up in the manager
            // it adds to. A child the fragment manager restored is therefore reused instead of
            // being added twice.
            final BaseFragment fragment = (BaseFragment) getChildManager().findFragmentByTag(clazz.getName());
            if (fragment == null) {
                // toTarget yields null when instantiation fails or the class lacks
                // WebViewCallbacks; nothing is added then and child stays null.
                this.child = toTarget(clazz);
                if (this.child != null) {
                    addSubFragment(this.child);
                }
            } else {
                this.child = (T) fragment;
            }
            if (child != null) {
                Bundle args = getArguments();
                if (args != null) {
                    // The child is given this container's own arguments Bundle, create_class entry
                    // included, replacing whatever setUpArguments installed.
                    child.setArguments(args);
                }
                SchemeParam pendingScheme = this.pendingScheme;
                // Cleared before dispatching so the pending request is replayed only once; one
                // with a null type is dropped.
                this.pendingScheme = null;
                if (pendingScheme != null) {
                    if (pendingScheme.type != null) {
                        dispatchScheme(pendingScheme.type, pendingScheme.url, pendingScheme.extra);
                    }
                }
            }
        }

        return binding.getRoot();
    }

    // Only targets implementing WebViewCallbacks are accepted
    private T toTarget(final Class<T> clazz) {
        final T target;
        try {
            // Class.newInstance needs an accessible no-argument constructor; any exception makes
            // this return null.
            target = clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
        if (target instanceof WebViewCallbacks) {
            ((WebViewCallbacks) target).setUpArguments(getContext());
            return target;
        }
        return null;
    }

    @Override
    public void dispatchScheme(final SchemeType schemeType, final String schemeUrl, String method) {
        final BaseFragment target = child;
        // A child that is not a SchemeFragment gets nothing; only a missing child stores the
        // request, replacing any earlier pending one.
        if (target != null) {
            if (target instanceof SchemeFragment) {
                ((SchemeFragment) target).dispatchScheme(schemeType, schemeUrl, method);
            }
        } else {
            pendingScheme = new SchemeParam(schemeType, schemeUrl, method);
        }
    }

    public static <T> ContainerFragment newInstance(final Class<? extends T> clazz) {
        final ContainerFragment result = new ContainerFragment();
        final Bundle bundle = new Bundle();
        // Stored under the key onCreateView reads; Class is Serializable, so it fits the Bundle.
        bundle.putSerializable("create_class", clazz);
        result.setArguments(bundle);
        return result;
    }

    @Override
    public BaseFragment getContentFragment() {
        return child;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
