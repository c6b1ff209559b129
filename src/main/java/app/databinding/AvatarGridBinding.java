/*
 * Collects four ImageViews and a RelativeLayout by id from a layout whose root is a FrameLayout,
 * and hands them with the root to ImageGridBinding. The public constructor maps the tree into a
 * six-slot array; the private one casts and passes the slots, then the binding tags the root and
 * marks itself dirty. The dirty word is the only state that changes later.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class AvatarGridBinding extends ImageGridBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slots 1 to 5 match the casts below; for example, R.id.people fills bindings[3], passed
        // third as an ImageView, and the root in slot 0 is passed last as the FrameLayout.
        viewIndexes.put(2131362931, 1);
        viewIndexes.put(R.id.people_rl, 2);
        viewIndexes.put(R.id.people, 3);
        viewIndexes.put(2131363393, 4);
        viewIndexes.put(R.id.right_hand, 5);
    }

    public long dirtyFlags = -1;

    public AvatarGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes));
    }
    private AvatarGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[0]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not happen while
        // holding the monitor.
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
