/*
 * Concrete binding with no variables for a layout mapped into six slots: the root, one plain view,
 * three text views and a RecyclerView. All six go to the superclass, though not in slot order.
 * Construction tags the root, sets the dirty flag and requests a rebind; the rebind only clears
 * that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class OnlineMatchListGroupBindingImpl extends RecyclerBinding {

    /**
     * Maps each view id to its slot, 1 through 5, leaving 0 for the root.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.gym_punch_bg, 1);
        sViewIds.put(R.id.title, 2);
        sViewIds.put(R.id.om_subtitle_text, 3);
        sViewIds.put(R.id.hwhead_title_view, 4);
        sViewIds.put(R.id.rv_match, 5);
    }

    public long mDirtyFlags;

    public OnlineMatchListGroupBindingImpl(
            DataBindingComponent bindingComponent, View view) {
        // Six slots: the root at 0 and the five ids above at 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    // Receives the views collected by mapBindings.
    private OnlineMatchListGroupBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives the root, then slot 1, then the RecyclerView from slot 5, then
        // the text views from slots 4, 3 and 2. For example, the view mapped from rv_match arrives
        // third.
        super(bindingComponent, view,
                (ConstraintLayout) bindings[0],
                (View) bindings[1],
                (RecyclerView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        mDirtyFlags = -1L;
        // Slot 0 is the root layout, which the base also receives.
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so ViewDataBinding can look it up from there.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Sets the flag to 1, then calls requestRebind() outside the lock.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field exists to react to.
        return false;
    }
}
