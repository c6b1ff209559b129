/*
 * Concrete binding for a layout with a root RelativeLayout and one mapped TextView, and no
 * variables. mapBindings collects two slots, and the private constructor passes them on, with the
 * binding component last. The dirty flag only cycles between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class RelativeTextBinding extends TextRowBinding {

    public static final SparseIntArray sIdsMap;
    /**
     * Starts at -1, then is set to 1 by the constructor's invalidateAll. Non-zero means pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdsMap = new SparseIntArray();
        // The single mapped id goes to slot 1, and slot 0 is the root.
        sIdsMap.put(2131364761, 1);
    }

    public RelativeTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Two slots: the root plus the one id in sIdsMap. null means there are no included
        // layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sIdsMap));
    }

    private RelativeTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The binding component is passed last, and slot 0 must really be a RelativeLayout for the
        // cast to succeed.
        super(view, (RelativeLayout) bindings[0],
                (TextView) bindings[1],
                bindingComponent);
        ((RelativeLayout) dividerLine).setTag(null);
        // Lets the binding be looked up from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables, executing only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field is observed.
        return false;
    }
}
