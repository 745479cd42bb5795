// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served): inflates a
// layout, or sets it as an activity's content, and binds it through the app's layout mapper
// (jp.co.jalmevel.emtgapp.DataBinderMapperImpl) and the mappers it depends on.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.jalmevel.emtgapp.DataBinderMapperImpl;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Passes a null component, where the library passes its default one, set through
        // setDefaultComponent.
        return bindToAddedViews(null, contentView, 0, layoutId);
    }

    static ViewDataBinding getBinding(View view) {
        return (ViewDataBinding) view.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding binding = sMapper.getDataBinder(bindingComponent, root, layoutId);
        // Only the app mapper's direct dependencies are tried; the library's merged mapper also
        // takes in their own dependencies.
        for (DataBinderMapper mapper : sMapper.collectDependencies()) {
            if (binding == null) {
                binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            }
        }
        return (T) binding;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        int childrenAdded = parent.getChildCount() - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        ViewDataBinding binding = sMapper.getDataBinder(component, children, layoutId);
        for (DataBinderMapper mapper : sMapper.collectDependencies()) {
            if (binding == null) {
                binding = mapper.getDataBinder(component, children, layoutId);
            }
        }
        return (T) binding;
    }
}
