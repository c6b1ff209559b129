/*
 * Binds a layout of one RecyclerView and four TextViews, and pushes no values into them. The
 * constructor finds the views once through mapBindings and the static id table, passes them to the
 * superclass, then marks the binding dirty and requests a rebind. executeBindings only clears that
 * flag. Every read and write of dirtyFlags holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class BarrierListBinding extends RecyclerFourTextBinding {
    /**
     * Maps each resource id to its slot index for mapBindings; slot 0 is the root, found by its
     * layout tag, so seven slots are requested.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(R.id.hwcheat_item_text4, 1);
        viewIds.put(R.id.hwcheat_item_slot2, 2);
        viewIds.put(R.id.hwday_tv_status, 3);
        viewIds.put(R.id.hwcheat_item_text1, 4);
        viewIds.put(R.id.rv_frames, 5);
        viewIds.put(R.id.hwcheat_item_text2, 6);
    }

    public BarrierListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private BarrierListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in viewIds, not their order there: slot 5 is the list,
        // then 4, 6, 3 and 1.
        super(bindingComponent, root, (RecyclerView)bindings[5], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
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
