/*
 * Binds a layout that inflates to several root views. mapBindings walks the given root array with
 * no id map, so both views are found through their own binding tags. The constructor passes them
 * to ConstraintTextBinding and then tags the roots with this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WidgetUsersBindingImpl extends ConstraintTextBinding {

    public long dirtyFlags;

    public WidgetUsersBindingImpl(DataBindingComponent component, View[] array) {
        // Two slots: bindings[0] is the TextView and bindings[1] is the ConstraintLayout.
        this(component, array, ViewDataBinding.mapBindings(component, array, 2, null, null));
    }

    private WidgetUsersBindingImpl(DataBindingComponent component, View[] array, Object[] bindings) {
        // array[0] serves as the binding's root.
        super(component, array[0], (ConstraintLayout) bindings[1], (TextView) bindings[0]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        ((TextView) bindings[0]).setTag((Object) null);
        // setRootTag tags every root in the array with this binding, the same job setTag does in
        // the single-root bindings.
        this.setRootTag(array);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
