/*
 * Binds a ConstraintLayout layout holding a ContentLoadingProgressBar and an AppCompatTextView,
 * and it declares no variables. mapBindings fills a three-slot array, and the private constructor
 * hands both views to ProgressBinding, then tags the root and marks the binding dirty. One long
 * under the instance lock records whether a pass is pending, shared by invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ProgressTextBinding extends ProgressBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 reads as pending until the constructor's invalidateAll writes 1.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131364260, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    public ProgressTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root in slot 0 and the two ids in sViewsWithIds in slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProgressTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress bar from slot 2 is passed before the text view from slot 1, matching the
        // superclass's parameter order.
        super(bindingComponent, root
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root is now tagged with this binding so the library can return it for that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Zeroing the flag is the whole pass for this variable-free layout.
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
        // False only for a flag of exactly 0.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // The pass is scheduled after the flag has been written under the lock.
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
