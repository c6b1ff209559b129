/*
 * Binds a layout with a ConstraintLayout root. VIEW_IDS mixes named resource ids with numeric ids
 * written as literals, and it tells mapBindings which slot each view lands in. Five of the
 * resulting slots go to ContentHeaderBinding. The binding has no variables, so its flag methods
 * only mark a rebind as pending or done.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ListPageBinding extends ContentHeaderBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        // A literal key works like an R.id key: whichever view carries that id is placed at the
        // given slot.
        VIEW_IDS.put(2131363080, 1);
        VIEW_IDS.put(2131364509, 2);
        VIEW_IDS.put(R.id.poster_nick_name, 3);
        VIEW_IDS.put(2131364436, 4);
        VIEW_IDS.put(R.id.rv_result, 5);
    }
    public long dirtyFlags;

    public ListPageBinding(DataBindingComponent component, View view) {
        // Six slots: the root at 0, plus slots 1 to 5 from VIEW_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private ListPageBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The order passed is slot 1, then the root, then slots 4, 3 and 2, matching the parent's
        // parameter types.
        super(component, view, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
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
