/*
 * Binds a ConstraintLayout item that holds a single AppCompatImageView, and it declares no
 * variables. mapBindings fills a two-slot array; the private constructor gives the image view to
 * ImageBinding, tags the root and marks the binding dirty. The one dirty flag, guarded by the
 * instance lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ItemStartPageNewIndicatorBindingImpl extends ImageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll writes 1; executeBindings then writes 0.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_indicator, 1);
    }

    public ItemStartPageNewIndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in slot 0 and the image view in slot 1, the only id in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemStartPageNewIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold an AppCompatImageView or the cast fails during construction.
        super(bindingComponent, root
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Once the root's tag has been cleared, the root is tagged with this binding so the
        // library can look it up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // The pass only zeroes the flag, because the layout has no expressions.
                mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False only when the flag is exactly 0.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Requested after the flag is set under the lock, so the scheduled pass finds it dirty.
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
