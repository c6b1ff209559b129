/*
 * Collects two TextViews by id from a ConstraintLayout and passes them to
 * OnlineMatchMyScoreItemTeamBinding in slot order. A three-slot array from mapBindings feeds the
 * private constructor, which clears the root tag, registers the binding on the root and calls
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TwoLabelBinding extends OnlineMatchMyScoreItemTeamBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // R.id.om_title_text fills slot 1 and R.id.om_value_text slot 2, matching their order as
        // arguments below.
        viewIndexes.put(R.id.om_title_text, 1);
        viewIndexes.put(R.id.om_value_text, 2);
    }

    public long dirtyFlags = -1;

    public TwoLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
    }
    private TwoLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only resets the dirty word.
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
        // Returning false tells ViewDataBinding that no observed field change needs a rebind.
        return false;
    }
}
