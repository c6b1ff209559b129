/*
 * Concrete binding that finds its views through a fixed slot table. The static map links each
 * known view id to an index, mapBindings() walks the root and fills an 11-slot array, and the
 * private constructor casts the slots and passes eight of them to CardInfoBinding. The dirtyFlags
 * field is guarded by the instance lock and records whether a rebind is pending: invalidateAll()
 * sets it, executeBindings() clears it and hasPendingBindings() reads it. The layout declares no
 * variables and no observed fields, so a rebind writes nothing into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ConstraintImageBinding extends CardInfoBinding {

    // View ids mapped to their index in the bound views array.
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, with every bit set. The constructor's invalidateAll() then sets it to 1, so
     * the binding reports pending work until executeBindings() first runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_data, 1);
        viewIdMap.put(R.id.iv_bottom_icon, 2);
        viewIdMap.put(2131363209, 3);
        viewIdMap.put(R.id.second_image, 4);
        viewIdMap.put(2131363117, 5);
        viewIdMap.put(R.id.tv_time, 6);
        viewIdMap.put(R.id.punch_tv_score, 7);
        viewIdMap.put(R.id.tv_value, 8);
        viewIdMap.put(2131364561, 9);
        viewIdMap.put(2131364718, 10);
    }

    public ConstraintImageBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 11 slots: index 0 for the root plus the ten ids mapped to 1 through 10. A
        // smaller size would fail when a mapped index is written.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private ConstraintImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order. The superclass gets slot 4 first and slot 3 third, so
        // any change to the id-to-index table means rechecking every cast here. Slots 1 and 2 are
        // cast below, and slot 0 is the root.
        super(bindingComponent, root, (AppCompatImageView)bindings[4], (AppCompatImageView)bindings[5], (View)bindings[3], (TextView)bindings[9], (TextView)bindings[10],
                (TextView)bindings[7], (AppCompatTextView)bindings[6], (TextView)bindings[8]);
        // Checked casts only; these views are not kept in fields.
        ConstraintLayout headerLayout = (ConstraintLayout)bindings[1];
        AppCompatImageView headerImage = (AppCompatImageView)bindings[2];
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Storing this binding under the R.id.dataBinding tag lets a later lookup on the root view
        // find it again.
        root.setTag(R.id.dataBinding, this);
        // This comes last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the work done here, because no variables exist to write
            // into views.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Marks the binding dirty under the lock, then calls requestRebind() with the lock released.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change asks for a rebind.
        return false;
    }
}
