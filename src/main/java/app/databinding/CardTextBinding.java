/*
 * Concrete binding for a card layout with no data variables. The constructor maps the inflated
 * view tree into an array, passes the TextView and CardView to the parent, and tags the root so
 * the binding can be found from the view. The dirty-flag long records whether a rebind is due:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it, each under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class CardTextBinding extends AbstractCardBinding {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pose_status_cv, 1);
        sViewsWithIds.put(R.id.pose_status, 2);
    }
    public long mDirtyFlags = -1L;

    public CardTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root layout and slots 1 and 2 hold the
        // views whose ids appear in sViewsWithIds, so the size must exceed the largest index
        // stored there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the TextView from slot 2 before the CardView from slot 1; a wrong index
        // compiles but fails at runtime with ClassCastException.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2], (androidx.cardview.widget.CardView) bindings[1]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Lets the data binding library return this object when asked for the binding of root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later pass, in which executeBindings clears the flag back to
        // 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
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
