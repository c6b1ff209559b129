/*
 * Binds a small layout with a ConstraintLayout root and two text views. mapBindings puts the root
 * at slot 0 and the ids in VIEW_IDS at slots 1 to 3, and the constructor forwards three slots to
 * TextPairBinding. With no variables, the dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ListItemBinding extends TextPairBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        VIEW_IDS.put(R.id.matchitem_v1, 1);
        VIEW_IDS.put(R.id.matchitem_title, 2);
        VIEW_IDS.put(R.id.matchitem_subtitle, 3);
    }
    public long dirtyFlags;

    public ListItemBinding(DataBindingComponent component, View view) {
        // The array size 4 is the highest slot in VIEW_IDS, 3, plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_IDS));
    }

    private ListItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The view with id matchitem_subtitle, at slot 3, is passed before the one with
        // matchitem_title, at slot 2.
        super(component, view, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        // This tags the root with the binding so the library can later find the binding from the
        // view.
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
