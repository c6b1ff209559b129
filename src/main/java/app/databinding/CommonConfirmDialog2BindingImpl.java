/*
 * Binds a dialog layout of four TextViews to FourTextBaseBinding, with no bound data. mapBindings
 * puts the ConstraintLayout root in slot 0 and the four ids in slots 1 to 4. The private
 * constructor casts them in the base's order, clears the root tag and requests a first rebind
 * through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class CommonConfirmDialog2BindingImpl extends FourTextBaseBinding {
    /**
     * Four ids plus the root give the five slots requested below.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.first_text, 2);
        sparseIntArray.put(R.id.sub_title, 3);
        sparseIntArray.put(R.id.confirm_action, 4);
    }

    public CommonConfirmDialog2BindingImpl(DataBindingComponent root, View view) {
        this(root, view, mapBindings(root, view, 5, null, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private CommonConfirmDialog2BindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // For example, slot 3 (sub_title) is passed first and slot 1 (title) last, so the slot
        // numbers must move together with any reordering of this table.
        super(root, view, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * With no variables there is nothing to push into the views, so this only clears the flag;
     * hasPendingBindings then returns false until invalidateAll runs again.
     */
    @Override
    public final void executeBindings() {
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
