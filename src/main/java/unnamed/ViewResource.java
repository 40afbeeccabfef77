/*
 * Adapts the data-binding library's DataBinderMapper to the app's own DataBindingComponent type.
 * The inherited entry points cast the library component and forward it to abstract methods that
 * subclasses implement. Dependency collection returns the subclass's delegates.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * A module's layout-to-binding mapper, as the data-binding runtime (DataBinderMapper) takes it:
 * getDelegates are the mappers it depends on, and the two getDataBinder forms build a binding for a
 * root view or for the roots of a merged layout.
 */
public abstract class ViewResource extends DataBinderMapper {
    public abstract List<DataBinderMapper> getDelegates();

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinderFromViews(DataBindingComponent bindingComponent, View[] views, int layoutId);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns exactly what getDelegates gives, so an empty list means no further mappers are
        // consulted.
        return getDelegates();
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // The cast throws ClassCastException for a component not of the app's DataBindingComponent
        // type; a null component passes through as null.
        return getDataBinder((DataBindingComponent) bindingComponent, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The array form goes to getDataBinderFromViews, which builds one binding from the roots
        // of a merged layout.
        return getDataBinderFromViews((DataBindingComponent) bindingComponent, views, layoutId);
    }

    /** No layout of this app is looked up by its name. */
    @Override
    public int getLayoutId(String tag) {
        // Returning 0 means no tag resolves to a layout.
        return 0;
    }

    /** The app's layouts declare no binding variables by BR id. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
