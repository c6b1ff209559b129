/*
 * Concrete binding for a ConstraintLayout holding a NestedScrollView, an ImageView and a title
 * TextView, with no variables. The constructor maps a 4-slot array, passes slot 3 as the TextView
 * and slot 2 as the ImageView to the parent, reads slot 1 into a local, then clears slot 0's tag,
 * registers on root and invalidates. Rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ScrollFormBinding extends AbstractTextImageBinding {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hwcheat_intro_scroll, 1);
        sViewsWithIds.put(R.id.hwcheat_intro_body, 2);
        sViewsWithIds.put(R.id.hwcheat_title_text, 3);
    }
    public long mDirtyFlags = -1L;

    public ScrollFormBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 for the root plus indexes 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first and slot 2 second, the reverse of map order; the casts fail at runtime
        // if the layout has another view type under those ids.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[2]);
        // the scroll container is mapped but not kept in a field
        androidx.core.widget.NestedScrollView scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding retrievable from root.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, so requestRebind does not run while it is held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any nonzero value, 1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The entire rebind, since no variables are bound.
            mDirtyFlags = 0;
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
