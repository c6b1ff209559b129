/*
 * Concrete binding for a layout with two AppCompatImageViews and one View under a FrameLayout
 * root, with no data variables, so its rebind pass only clears the dirty flag. The constructor
 * maps the view tree into a 4-slot array, hands three slots to the parent, clears the root's tag
 * and registers itself on root before invalidating.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ImageCardBinding extends ImagesViewBaseBinding {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings matches views by these numeric ids, so a view whose id is not listed here is
        // not placed in any slot.
        sViewsWithIds.put(2131363262, 1);
        sViewsWithIds.put(2131363040, 2);
        sViewsWithIds.put(2131364940, 3);
    }
    /**
     * Starts with all bits set. The invalidateAll() call in the constructor then replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: index 0 for the root and indexes 1 to 3 for the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is slot 2, then slot 1, then slot 3, so the two image views are passed in
        // reverse of their map order.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.view.View) bindings[3]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the first rebind is requested only after the parent fields and tags are
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so the value 1 set by invalidateAll reports
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll runs again.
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
