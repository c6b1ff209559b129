/*
 * Collects an ImageView, an AppCompatImageView, five TextViews and an AppCompatTextView by id from
 * a ConstraintLayout and passes them to ItemDetailBinding. The public constructor maps the tree
 * into a ten-slot array once. The private constructor casts the slots in the parent's argument
 * order, clears the root tag, registers the binding on the root and marks it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LayoutAccountAndBindBindingImpl extends ItemDetailBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slots run 1 to 9 and the size below is 10; for example, R.id.back fills slot 2, which is
        // cast to AppCompatImageView and passed fifth.
        viewIndexes.put(R.id.title_bar, 1);
        viewIndexes.put(R.id.back, 2);
        viewIndexes.put(2131364462, 3);
        viewIndexes.put(2131361895, 4);
        viewIndexes.put(2131361899, 5);
        viewIndexes.put(2131361900, 6);
        viewIndexes.put(2131361897, 7);
        viewIndexes.put(2131364400, 8);
        viewIndexes.put(2131364608, 9);
    }

    public long dirtyFlags = -1;

    public LayoutAccountAndBindBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }
    private LayoutAccountAndBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up from the root view later.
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
            if (dirtyFlags != 0) {
                // Nonzero from construction until executeBindings runs, because the constructor's
                // last step is invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets to 0, so later hasPendingBindings calls return false until invalidateAll runs
            // again.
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
