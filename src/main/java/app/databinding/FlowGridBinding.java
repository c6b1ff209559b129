/*
 * Collects a View, an AppCompatImageView and six TextViews by id from a ConstraintLayout and
 * passes them to DrillSelectorHolder. The public constructor walks the tree into a ten-slot array,
 * and the private one casts the slots in the parent's argument order. It then clears the root tag,
 * stores the binding on the root and marks it dirty, after which only the dirty word changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class FlowGridBinding extends DrillSelectorHolder {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slots 1 to 9 follow these puts; for example, R.id.title fills slot 3, which is passed
        // sixth, while slots 7 to 9 are passed third to fifth.
        viewIndexes.put(R.id.hwitem_container, 1);
        viewIndexes.put(R.id.appoint_close, 2);
        viewIndexes.put(R.id.title, 3);
        viewIndexes.put(2131362817, 4);
        viewIndexes.put(2131364806, 5);
        viewIndexes.put(2131364807, 6);
        viewIndexes.put(2131364357, 7);
        viewIndexes.put(2131364731, 8);
        viewIndexes.put(2131364761, 9);
    }

    public long dirtyFlags = -1;

    public FlowGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }
    private FlowGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be recovered from the root view under the R.id.dataBinding key.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True straight after construction, since the constructor ends with invalidateAll
            // setting the word to 1.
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
