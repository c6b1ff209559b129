package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

/**
 * Fills ResultCardBinding with views found by the twenty ids below. Like its siblings, it binds no
 * variables.
 */
public final class DetailHeaderBinding extends ResultCardBinding {
    /**
     * Slot numbers run from 1 to 20; slot 0 is the ConstraintLayout root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363396, 1);
        sViewsWithIds.put(2131364800, 2);
        sViewsWithIds.put(2131362855, 3);
        sViewsWithIds.put(2131361987, 4);
        sViewsWithIds.put(2131363094, 5);
        sViewsWithIds.put(2131364638, 6);
        sViewsWithIds.put(2131364661, 7);
        sViewsWithIds.put(2131364482, 8);
        sViewsWithIds.put(2131364451, 9);
        sViewsWithIds.put(2131364577, 10);
        sViewsWithIds.put(2131364727, 11);
        sViewsWithIds.put(2131364530, 12);
        sViewsWithIds.put(2131363691, 13);
        sViewsWithIds.put(2131363116, 14);
        sViewsWithIds.put(2131364510, 15);
        sViewsWithIds.put(2131363027, 16);
        sViewsWithIds.put(2131364416, 17);
        sViewsWithIds.put(2131364443, 18);
        sViewsWithIds.put(2131364090, 19);
        sViewsWithIds.put(2131364708, 20);
    }

    public DetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Size 21 is the highest slot, 20, plus one, and must grow along with any new slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private DetailHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type declared in the layout, or construction throws
        // ClassCastException. A slot whose id is absent from the layout stays null.
        super(bindingComponent, root
                , (View) bindings[4], (Group) bindings[3], (ImageView) bindings[16]
                , (AppCompatImageView) bindings[5], (ImageView) bindings[14]
                , (View) bindings[1], (ProgressBar) bindings[13]
                , (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[9]
                , (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[12]
                , (TextView) bindings[10], (TextView) bindings[6]
                , (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[20]
                , (TextView) bindings[11]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, and any nonzero value means a bind is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
