/*
 * Concrete binding for a layout that declares no variables. The public constructor calls
 * mapBindings to collect six view slots through sIdsMap, and the private constructor casts those
 * slots into the LayoutMyRecordsBinding constructor. Since nothing is bound, the dirty-flag cycle
 * only moves mDirtyFlags to 1 in invalidateAll and back to 0 in executeBindings, both under the
 * same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ProgressInfoBinding extends LayoutMyRecordsBinding {

    /**
     * Maps view ids to slot indexes in the bindings array. Slots 1 to 5 come from this map, and
     * slot 0 holds the tagged root.
     */
    public static final SparseIntArray sIdsMap;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1 before anything reads it. Any
     * non-zero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdsMap = new SparseIntArray();
        sIdsMap.put(R.id.title, 1);
        sIdsMap.put(R.id.hwlist_tv_equipment, 2);
        sIdsMap.put(2131363248, 3);
        sIdsMap.put(R.id.punch_tv_score, 4);
        sIdsMap.put(2131364732, 5);
    }

    public ProgressInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The slot count 6 is the root plus the five ids in sIdsMap. null means the layout has no
        // included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sIdsMap));
    }

    private ProgressInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed as 3, 2, 4, 5, 1 to follow the superclass parameters. Each cast must
        // match its slot's view or construction throws ClassCastException.
        super(bindingComponent, view, (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        view.setTag(R.id.dataBinding, this);
        // Runs after all fields are set. It marks bindings dirty and schedules a rebind, which for
        // this layout only clears the flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write into views, so executing bindings just clears the dirty
            // flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind is called outside the synchronized block, so the lock is not held while
        // the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }
}
