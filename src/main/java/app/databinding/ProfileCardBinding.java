/*
 * Concrete binding for a ConstraintLayout with six mapped views and no variables. The constructor
 * fills a 7-slot array, passes the six mapped slots to the parent in an order unlike the map
 * order, clears slot 0's tag, registers on root and calls invalidateAll. Its dirty flag is set to
 * 1 by invalidateAll and cleared by executeBindings, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ProfileCardBinding extends AbstractProfileBinding {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appoint_close, 1);
        sViewsWithIds.put(R.id.hwitem_container, 2);
        sViewsWithIds.put(R.id.title, 3);
        // Numeric ids are matched against view ids exactly like the R.id entries around them.
        sViewsWithIds.put(2131364487, 4);
        sViewsWithIds.put(2131364713, 5);
        sViewsWithIds.put(R.id.appoint_report, 6);
    }
    public long mDirtyFlags = -1L;

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        // 7 = the root slot plus six ids at indexes 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is slots 2, 1, 4, 6, 5, 3. Slots 4 and 3 are plain TextViews and slots 6
        // and 5 are AppCompatTextViews, so swapping within a pair still compiles and binds the
        // wrong text.
        super(bindingComponent, root
            , (android.view.View) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.widget.TextView) bindings[3]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the library return this binding for root.
        root.setTag(R.id.dataBinding, this);
        // Last step, so requestRebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, so the scheduling call does not hold it.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll() and executeBindings() write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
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
