/*
 * Binds a ConstraintLayout-rooted layout that has no data variables to the view fields of
 * CounterBinding. The public constructor has mapBindings fill five slots, slot 0 for the root and
 * slots 1 to 4 found through the id table. The private one casts them into the superclass, tags
 * the root and marks everything dirty. invalidateAll, hasPendingBindings and executeBindings share
 * dirtyFlags under the object's lock, and a rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class CardBinding extends CounterBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so a binding reads as pending before the first invalidateAll; any nonzero value
     * means a rebind is due.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131364747, 1);
        sViewsWithIds.put(R.id.hwtab_tv_identify_status, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(R.id.hwlist_tv_point, 4);
    }

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (TextView)bindings[2], (TextView)bindings[1], (TextView)bindings[4], bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
