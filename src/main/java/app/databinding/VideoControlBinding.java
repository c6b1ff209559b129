/*
 * Concrete binding for a layout that declares no variables. Its root is a CardView, and
 * mapBindings collects six view slots through sIdsMap. The private constructor casts slots 1, 2, 5
 * and 4 into the ItemBaseBinding constructor. mDirtyFlags moves to 1 on invalidateAll and back to
 * 0 on executeBindings, and nothing is written to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class VideoControlBinding extends ItemBaseBinding {

    public static final SparseIntArray sIdsMap;
    /**
     * Starts at -1, and the constructor's invalidateAll sets it to 1. Any non-zero value means a
     * rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIdsMap = new SparseIntArray();
        sIdsMap.put(R.id.om_root_layout_2, 1);
        sIdsMap.put(R.id.om_image_view, 2);
        sIdsMap.put(R.id.om_v3_2_2, 3);
        sIdsMap.put(R.id.matchitem_title, 4);
        sIdsMap.put(R.id.matchitem_subtitle, 5);
    }

    public VideoControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots: the root in slot 0 plus the five ids in sIdsMap. null means there are no
        // included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sIdsMap));
    }

    private VideoControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the view at that slot, or construction throws ClassCastException.
        // Slots 5 and 4 go to the superclass in that order.
        super(bindingComponent, view,
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4]);
        ((CardView) bindings[0]).setTag(null);
        // Lets the binding be retrieved from its root view later.
        view.setTag(R.id.dataBinding, this);
        // Called last, after every field is set. It sets the flags to 1 before calling requestRebind().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only clears the flag under the lock.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The rebind is requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }
}
