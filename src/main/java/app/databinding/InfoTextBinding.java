/*
 * Binds a ConstraintLayout item holding an image view and four text views, and it declares no
 * variables. mapBindings fills a six-slot array from the id table; the private constructor passes
 * all five mapped views to FourTextBinding, with root first and the binding component last, then
 * tags the root and marks the binding dirty. A single long guarded by the instance lock records
 * whether a pass is pending.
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

public final class InfoTextBinding extends FourTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, so the binding counts as pending; invalidateAll writes 1 and executeBindings
     * writes 0.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.title_text_day, 2);
        sViewsWithIds.put(R.id.hwday_tv_corner_tag, 3);
        sViewsWithIds.put(R.id.hwday_tv_status, 4);
        sViewsWithIds.put(R.id.hwday_v5, 5);
    }

    public InfoTextBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 for the root and slots 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private InfoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView from slot 5 goes first, followed by the TextViews from slots 3, 2, 4 and
        // 1, matching the superclass's parameter order rather than the slot order.
        super(root
                , (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], bindingComponent
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding after its own tag is cleared, so the library can
        // map the view back to it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clearing under the lock keeps this reset from interleaving with a concurrent
                // invalidateAll.
                mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value, -1 or 1, means a pass is due.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Schedules the pass after the flag has been written, outside the lock.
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
