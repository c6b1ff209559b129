/*
 * Binds a ConstraintLayout layout made of an icon and four text views, and it declares no
 * variables. mapBindings fills a six-slot array from the id table. The private constructor passes
 * the four text views to ThreeTextBinding with the root view first and the binding component last,
 * keeps the icon from slot 2 as a local, then tags the root and marks the binding dirty. One dirty
 * flag, guarded by the instance lock, is set by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class DialogRunOutsidePermissionBindingImpl extends ThreeTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 reads as pending until invalidateAll writes 1 and executeBindings writes 0.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131364411, 1);
        sViewsWithIds.put(R.id.honor_slot23, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.tv_caption1, 4);
        sViewsWithIds.put(2131364380, 5);
    }

    public DialogRunOutsidePermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 for the root and slots 1 to 5 filled through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogRunOutsidePermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This superclass takes root first and the binding component last. Slots 1, 3 and 4 go in
        // as TextView and slot 5 as AppCompatTextView, in that order.
        super(root
                , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], bindingComponent
        );
        // Slot 2 is the one mapped view not handed to the superclass; a view of another type there
        // would throw ClassCastException.
        AppCompatImageView iconView = (AppCompatImageView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Once the root's tag has been cleared, storing this binding under R.id.dataBinding lets
        // the library recover it from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                // The write happens under the same lock that invalidateAll uses, so a dirty mark
                // made during the reset is either kept or overwritten as a whole.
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
        // Reached only after the flag reads 0, that is, after executeBindings with no later
        // invalidateAll.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // The rebind is requested after the lock is released, so the scheduled pass sees the flag
        // already set to 1.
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
