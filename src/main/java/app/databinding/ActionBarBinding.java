/*
 * Binds a layout that has no variables to two text views found by id. mapBindings walks the view
 * tree with the static id table into a three-slot array, and the private constructor hands slots
 * to the superclass and registers this binding on the root. dirtyFlags is guarded by the object's
 * lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ActionBarBinding extends TextRowBinding {
    /**
     * Slot 0 holds the root, so a new id takes the next free slot and raises the count given to
     * mapBindings.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.sad_tip_text, 1);
        viewIds.put(R.id.btn_select, 2);
    }

    public ActionBarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private ActionBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], bindingComponent);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind runs after the synchronized block ends, so this method does not hold the
        // monitor while scheduling.
        requestRebind();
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
