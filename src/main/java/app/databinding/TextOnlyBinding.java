/*
 * Binds a layout holding one TextView (text_view) to ItemTextBinding, with no bound data.
 * mapBindings fills two slots, the ConstraintLayout root at 0 and the text view at 1. The
 * constructor passes the text view on, clears the root tag and calls invalidateAll, whose
 * scheduled pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class TextOnlyBinding extends ItemTextBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slot 1; together with the root at slot 0, this gives the count of 2 passed to
        // mapBindings.
        sparseIntArray.put(R.id.text_view, 1);
    }

    public TextOnlyBinding(DataBindingComponent root, View view) {
        this(root, view, mapBindings(root, view, 2, null, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private TextOnlyBinding(DataBindingComponent root, View view, Object[] bindings) {
        // Throws ClassCastException if the text_view view in the layout is not a TextView.
        super(root, view, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass, since no variables exist to push into the view.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings, so hasPendingBindings returns true until that pass runs.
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
