/*
 * Concrete binding for a LinearLayout with one TextView and no data variables. The constructor
 * maps the tree into a 2-slot array, gives slot 1 to the parent, clears slot 0's tag, registers on
 * root and marks itself dirty. The dirty flag goes from -1 to 1 in invalidateAll and to 0 in
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class LinearTextBinding extends SingleViewBinding {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hwlist_title, 1);
    }
    public long mDirtyFlags = -1L;

    public LinearTextBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: index 0 for the root and index 1 for the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LinearTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast from Object compiles for any slot; it fails at runtime if the view under that
        // id is not a TextView.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Without this tag, the library could not return this binding for root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind after the flag is set and the lock released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Reports true both before and after the first invalidateAll, since -1 and 1 are
                // both nonzero.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The only work of a rebind here, because no variables exist to bind.
            mDirtyFlags = 0;
        }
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
