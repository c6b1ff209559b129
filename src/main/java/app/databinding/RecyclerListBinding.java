/*
 * Concrete binding for a layout that declares no variables. mapBindings fills six view slots
 * through sIdsMap, and the private constructor casts slots 1, 0, 5, 4 and 2 into the
 * ContentHeaderBinding constructor. mDirtyFlags then goes to 1 on invalidateAll and back to 0 on
 * executeBindings, and no view is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class RecyclerListBinding extends ContentHeaderBinding {

    public static final SparseIntArray sIdsMap;
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll. Non-zero means a rebind is
     * pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdsMap = new SparseIntArray();
        sIdsMap.put(2131363080, 1);
        sIdsMap.put(2131364509, 2);
        sIdsMap.put(R.id.rv_result, 3);
        sIdsMap.put(R.id.poster_nick_name, 4);
        sIdsMap.put(2131364436, 5);
    }

    public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots: the root in slot 0 and the five mapped ids in slots 1 to 5. null means there
        // are no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sIdsMap));
    }

    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the view actually found at its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, view,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        // Runs after super(), so the inherited container field has already been assigned.
        container.setTag(null);
        // Lets the binding be fetched from its root view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only clears the pending flag under the lock.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings.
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
        // The rebind is requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }
}
