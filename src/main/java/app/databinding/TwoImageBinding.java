/*
 * Concrete binding with no variables for a ConstraintLayout root and two image views, mapped into
 * three slots and all passed to the superclass. Construction clears the root's tag, registers this
 * binding on it, marks it dirty and requests a rebind. executeBindings then resets the flag that
 * hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class TwoImageBinding extends ImagePairBaseBinding {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.web_entrance_second, 1);
        sViewIds.put(R.id.web_entrance_first, 2);
    }

    public long mDirtyFlags;

    public TwoImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewIds));
    }

    // Receives the views collected by mapBindings.
    private TwoImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The images are passed in reverse slot order. Slot 2, mapped from web_entrance_first,
        // becomes firstImage, and slot 1, from web_entrance_second, becomes secondImage.
        super(bindingComponent, view,
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[1]);
        mDirtyFlags = -1L;
        // rootLayout is slot 0, the root itself, so this clears the same tag the other bindings
        // clear through bindings[0].
        rootLayout.setTag(null);
        // Registers this binding on the root so ViewDataBinding can return it for that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
