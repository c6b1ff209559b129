/*
 * Binds a layout with four child ids and pushes nothing into it. mapBindings resolves five slots,
 * the constructor reads slot 0, the root ConstraintLayout, and it calls the superclass with the
 * number 0. The rest is the shared dirty-flag cycle: the flag is set at construction and by
 * invalidateAll, and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ItemGameDrillSelectBindingImpl extends TwoTextBinding3 {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(2131363105, 1);
        viewIds.put(R.id.poster_evaluate, 2);
        viewIds.put(2131364475, 3);
        viewIds.put(2131363070, 4);
    }

    public ItemGameDrillSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ItemGameDrillSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 and requests a rebind, which schedules one executeBindings call.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings first runs.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
