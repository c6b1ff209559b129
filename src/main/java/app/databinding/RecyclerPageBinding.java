/*
 * Concrete binding extending ListHeaderBinding for a ConstraintLayout screen with a header, back
 * icon, empty text and RecyclerView. The constructor maps a 5-slot array, passes slots 3, 2 and 4
 * to the parent as empty text, back icon and list, reads slot 1 into a local, then clears slot 0's
 * tag, registers on root and invalidates. No variables are declared, so a rebind only resets the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class RecyclerPageBinding extends ListHeaderBinding {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.recess_tv_empty, 3);
        sViewsWithIds.put(R.id.rv_exercise, 4);
    }
    public long mDirtyFlags = -1L;

    public RecyclerPageBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecyclerPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are from Object, so a wrong index here compiles and then fails at runtime with
        // ClassCastException, because each parent slot has a different type.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        // the header layout is mapped but not kept in a field
        androidx.constraintlayout.widget.ConstraintLayout headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the library find this binding from root.
        root.setTag(R.id.dataBinding, this);
        // Requests the first rebind once all fields and tags are in place.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, so the first check after construction sees 1 and reports
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state until invalidateAll sets it again.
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
