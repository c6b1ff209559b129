/*
 * Binds a layout that has no variables. mapBindings fills three slots: the root in slot 0 is the
 * only view passed to the superclass, and the two text views in slots 1 and 2 are cast and
 * dropped. The dirty flag, guarded by this object's lock, records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LayoutNoNetworkBindingImpl extends ConstraintBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // A numeric id and an R.id constant map to slots 1 and 2; changing a slot here means
        // changing the cast that reads it.
        viewIds.put(2131364650, 1);
        viewIds.put(R.id.first_text, 2);
    }

    public LayoutNoNetworkBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private LayoutNoNetworkBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root itself, so the same ConstraintLayout is handed up and then has its
        // tag cleared.
        super(bindingComponent, view, (ConstraintLayout) bindings[0]);
        // Views not kept by this binding are still cast to check their types.
        AppCompatTextView secondText = (AppCompatTextView) bindings[2];
        AppCompatTextView firstText = (AppCompatTextView) bindings[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only an exact 0 means nothing is pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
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
