/*
 * Binds a ConstraintLayout layout holding a NestedScrollView and two image views, and it declares
 * no variables. mapBindings fills a four-slot array from the id table; the private constructor
 * passes all three mapped views to ImageScrollBinding, then tags the root and marks the binding
 * dirty. A single long under the instance lock tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ScrollImageBinding extends ImageScrollBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 until invalidateAll writes 1; executeBindings writes 0.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.nsv_proj, 1);
        sViewsWithIds.put(R.id.projection_image, 2);
        sViewsWithIds.put(R.id.appoint_close, 3);
    }

    public ScrollImageBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 for the root and slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ScrollImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image views from slots 3 and 2 come first and the scroll view from slot 1 last,
        // following the superclass's order rather than the slot order.
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2], (androidx.core.widget.NestedScrollView) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // After the root's own tag is cleared, it is tagged with this binding for lookup from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // The pass only resets the flag, since the layout binds no expressions.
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
        // False only after the flag has been reset to 0.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Requested after the flag is set, so the scheduled pass finds the binding dirty.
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
