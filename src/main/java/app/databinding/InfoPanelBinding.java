/*
 * Collects four TextViews and two plain Views by id from a ConstraintLayout and passes them to
 * InfoPanelBindingBase. The public constructor walks the tree once into a seven-slot array. The
 * private constructor casts each slot, then the root is untagged, linked to this binding and
 * marked dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class InfoPanelBinding extends InfoPanelBindingBase {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slot 6 holds R.id.first_text_fragment_select_identity and is passed first; R.id.title in
        // slot 1 is the fourth argument, and the two Views in slots 2 and 4 come last.
        viewIndexes.put(R.id.title, 1);
        viewIndexes.put(R.id.first_view, 2);
        viewIndexes.put(R.id.second_text_fragment_select_identity, 3);
        viewIndexes.put(R.id.second_view, 4);
        viewIndexes.put(R.id.third_text_fragment_select_identity, 5);
        viewIndexes.put(R.id.first_text_fragment_select_identity, 6);
    }

    public long dirtyFlags = -1;

    public InfoPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
    }
    private InfoPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind only schedules work; the matching executeBindings clears the word set just
        // above.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
