/*
 * Binds a ConstraintLayout header whose id-mapped views are collected into a five-slot array,
 * while TwoTextBinding3 receives only the component and the root. After clearing the root tag and
 * registering on the root, construction ends with invalidateAll. From then on, invalidateAll sets
 * the dirty word and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ProfileHeaderBinding extends TwoTextBinding3 {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slots 1 to 4; for example, R.id.title fills slot 3 and R.id.subtitle slot 4.
        viewIndexes.put(2131362303, 1);
        viewIndexes.put(R.id.iv_bottom_icon, 2);
        viewIndexes.put(R.id.title, 3);
        viewIndexes.put(R.id.subtitle, 4);
    }

    public long dirtyFlags = -1;

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }
    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves the word at 1, so the first check of hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Zero means no work is pending until the next invalidateAll.
            dirtyFlags = 0L;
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
