/*
 * Concrete binding for a form layout whose root is a LinearLayoutCompat. mapBindings() walks the
 * root and uses the static id map to fill a 10-slot array. The private constructor casts the
 * slots, hands nine views to LinearFormBindingBase, then tags the root and requests the first
 * rebind. The dirtyFlags field is read and written under the instance lock: invalidateAll() sets
 * it and schedules a rebind, executeBindings() clears it, and hasPendingBindings() reports whether
 * it is non-zero. There are no variables or observed fields, so a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class LinearFormBinding extends LinearFormBindingBase {

    // View ids mapped to their index in the bound views array.
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, with every bit set. It is already 1 once the constructor's invalidateAll() has
     * run.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Nine ids fill indices 1 to 9. With the root at index 0, that gives the 10 slots passed
        // to mapBindings().
        viewIdMap.put(R.id.personal_bar, 1);
        viewIdMap.put(R.id.om_v2, 2);
        viewIdMap.put(R.id.om_v3_2, 3);
        viewIdMap.put(R.id.om_v4, 4);
        viewIdMap.put(R.id.om_v5, 5);
        viewIdMap.put(R.id.om_v6, 6);
        viewIdMap.put(R.id.om_v7_2, 7);
        viewIdMap.put(R.id.om_v8, 8);
        viewIdMap.put(R.id.om_v9, 9);
    }

    public LinearFormBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 here must stay one above the largest index in viewIdMap. A smaller count would
        // make mapBindings() write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private LinearFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order. For example, slot
        // 2 comes first and slot 1 comes fourth, so any remapping of ids means rechecking these
        // casts.
        super(bindingComponent, root, (LinearLayoutCompat)bindings[2], (ConstraintLayout)bindings[4], (LinearLayoutCompat)bindings[9], (View)bindings[1],
                (TextView)bindings[3], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[8]);
        ((LinearLayoutCompat)bindings[0]).setTag(null);
        // The root keeps this binding under R.id.dataBinding, so a lookup on the view returns this
        // instance.
        root.setTag(R.id.dataBinding, this);
        // Called last, once the superclass fields are set, so the first rebind sees a fully built
        // binding.
        invalidateAll();
    }

    /**
     * After this, hasPendingBindings() returns false until invalidateAll() sets the flag again.
     */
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
        // requestRebind() runs outside the synchronized block, so scheduling the rebind does not
        // hold this binding's lock.
        this.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields are observed; there is no change that could need a
        // rebind.
        return false;
    }
}
