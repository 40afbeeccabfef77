/*
 * Gives each hand-written binding a ViewDataBinding base with no observed fields, so every
 * data-binding hook reports that there is nothing to do.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's data bindings: their layouts bind no observable fields, so there is nothing to
 * execute or invalidate; a subclass sets its handler or adapter on the views directly.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    protected LayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observed local fields; zero matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
