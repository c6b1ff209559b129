/*
 * Binds a layout with a LinearLayoutCompat root and hands its three TextViews to the base class.
 * The constructor maps the views into four slots, tags the root with this binding and calls
 * invalidateAll to schedule a rebind. executeBindings then clears the dirty flags and writes
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.bravevik.app.R;

public final class FragmentDeleteDrillVideoBottomSheetDialogBindingImpl extends ThreeTextBindingBase {

    /**
     * Slots 1 to 3 hold the three TextViews by id, and slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.row_first_text, 1);
        VIEW_IDS.put(R.id.middle_first_text, 2);
        VIEW_IDS.put(R.id.end_first_text, 3);
    }

    public long dirtyFlags;

    public FragmentDeleteDrillVideoBottomSheetDialogBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, null, VIEW_IDS));
    }

    private FragmentDeleteDrillVideoBottomSheetDialogBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The base receives slot 3 (end_first_text) first, then slot 1 (row_first_text) and slot 2
        // (middle_first_text), so the argument order differs from the slot order.
        super(component, view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the constructor's invalidateAll until the first executeBindings
            // run clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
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
        return false;
    }
}
