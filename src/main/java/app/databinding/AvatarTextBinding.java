/*
 * Binds a layout whose ConstraintLayout root holds two image views and three text views. The
 * layout declares no variables, so binding only tracks whether a pass is due. The public
 * constructor has ViewDataBinding.mapBindings walk the root and fill a six-slot array, with the
 * root in slot 0 and the other views in the slots that sViewsWithIds assigns. The private
 * constructor casts those slots, tags the root with this binding and marks it dirty. mDirtyFlags
 * is the only changing state: invalidateAll sets it and requests a rebind, executeBindings clears
 * it and hasPendingBindings reads it, each under the instance lock.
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

public final class AvatarTextBinding extends ItemGameWaitingBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so the binding reads as pending even before the constructor's invalidateAll
     * sets it to 1; executeBindings then brings it to 0.
     */
    public long mDirtyFlags = -1L;

    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131363105, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.poster_evaluate, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(2131363063, 5);
    }

    public AvatarTextBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 is one more than the highest slot in sViewsWithIds (5), because slot 0 is
        // reserved for the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AvatarTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        AppCompatImageView leftAvatar = (AppCompatImageView) bindings[5];
        AppCompatImageView rightAvatar = (AppCompatImageView) bindings[1];
        AppCompatTextView titleText = (AppCompatTextView) bindings[3];
        AppCompatTextView detailText = (AppCompatTextView) bindings[4];
        AppCompatTextView labelText = (AppCompatTextView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root's own tag was cleared just above once mapBindings had placed it; storing this
        // binding under R.id.dataBinding lets the library find the binding again from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        // This lock pairs with the ones in hasPendingBindings and invalidateAll, so a reset here
        // and a set there never interleave on the same flag.
        synchronized(this) {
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
        // For example, right after construction the flag is 1 and this line is not reached; after
        // executeBindings the flag is 0 and the result is false.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock and after the flag is set, so the pass it schedules sees the
        // binding as dirty.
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
