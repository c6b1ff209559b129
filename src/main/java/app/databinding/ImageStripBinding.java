/*
 * Collects four AppCompatImageViews and one AppCompatTextView by id from a ConstraintLayout and
 * passes them to IconRowBinding. Mapping happens once in the public constructor through a six-slot
 * array. The private constructor casts the slots, tags the root and calls invalidateAll, after
 * which the dirty word is the only changing state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ImageStripBinding extends IconRowBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // R.id.tv_label takes slot 1 but is passed last; slots 2 to 5 go first, in order, as the
        // four image views.
        viewIndexes.put(R.id.tv_label, 1);
        viewIndexes.put(R.id.iv_brick1, 2);
        viewIndexes.put(R.id.iv_brick2, 3);
        viewIndexes.put(R.id.iv_light1, 4);
        viewIndexes.put(R.id.iv_light2, 5);
    }

    public long dirtyFlags = -1;

    public ImageStripBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }
    private ImageStripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the new binding dirty, so hasPendingBindings returns true until the first
        // executeBindings pass.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the read in hasPendingBindings; no view is
            // updated here.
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
