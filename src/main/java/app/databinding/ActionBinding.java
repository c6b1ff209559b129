/*
 * Binds a layout holding a title view, a RecyclerView and a button to ButtonListBaseBinding, with
 * no data flowing through it. The public constructor has mapBindings fill a four-slot array, and
 * the private one casts each slot and hands it to the base. It then clears the root's tag and
 * schedules a first rebind. dirtyFlags is the only state: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionBinding extends ButtonListBaseBinding {
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is kept for the root, so
     * the count passed below is one more than the highest slot, here 3 + 1 = 4.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(R.id.recycler_view, 2);
        sparseIntArray.put(R.id.hwcheat_title_text, 3);
    }

    public ActionBinding(DataBindingComponent root, View view) {
        this(root, view, mapBindings(root, view, 4, null, viewsWithIds));
    }

    // Hands the views found in the layout to the base binding.
    private ActionBinding(DataBindingComponent root, View view, Object[] bindings) {
        // bindings[3] is the view with id hwcheat_title_text, cast to AppCompatButton; a view of
        // another type there would make the cast throw ClassCastException.
        super(root, view, (AppCompatButton) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Stores this binding on the root view, so it can later be found again from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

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
