/*
 * Collects an AppCompatImageView and two AppCompatTextViews by id from a ConstraintLayout and
 * passes them to ImageTwoTextBinding. A four-slot array from mapBindings feeds the private
 * constructor, which clears the root tag, registers the binding on the root and calls
 * invalidateAll.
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

public final class ItemHomeworkSpecialBindingImpl extends ImageTwoTextBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // R.id.subtitle fills slot 3 and is passed before R.id.title in slot 2, so the view with
        // id R.id.subtitle is the second argument and R.id.title the third.
        viewIndexes.put(R.id.second_image, 1);
        viewIndexes.put(R.id.title, 2);
        viewIndexes.put(R.id.subtitle, 3);
    }

    public long dirtyFlags = -1;

    public ItemHomeworkSpecialBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    private ItemHomeworkSpecialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the word to 1 from whatever it held, including the starting -1, so repeated
                // calls leave the same value.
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
