/*
 * Binds a NestedScrollView layout holding two RecyclerViews and a text view, and it declares no
 * variables. mapBindings fills a four-slot array from the id table; the private constructor hands
 * the three mapped views to DualListBinding, tags the root and marks the binding dirty. Whether a
 * pass is pending is held in one flag, which is written under the instance lock by invalidateAll
 * and executeBindings and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class FragHomeworkCurrentTaskBindingImpl extends DualListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 until construction finishes; 1 after invalidateAll; 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.rv_current, 1);
        sViewsWithIds.put(R.id.hwcur_empty_text, 2);
        sViewsWithIds.put(R.id.rv_future, 3);
    }

    public FragHomeworkCurrentTaskBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the NestedScrollView root in slot 0 plus the three ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragHomeworkCurrentTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerViews from slots 1 and 3 are passed before the TextView from slot 2, so the
        // argument order differs from the slot order.
        super(bindingComponent, root
                , (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[2]
        );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the library find the binding from the scroll
        // view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clears the flag; this layout binds no expressions, so clearing it is the whole
                // pass.
                mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False only when the flag is exactly 0.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Scheduled after the lock is released, so the pass reads the new flag value of 1.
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
