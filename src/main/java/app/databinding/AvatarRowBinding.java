/*
 * Collects an ImageView and two TextViews by id from a ConstraintLayout row and hands them to
 * IconTextBinding, whose constructor takes the root first and the binding component last.
 * Construction ends with invalidateAll, so a fresh instance reports pending work until
 * executeBindings clears the dirty word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class AvatarRowBinding extends IconTextBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slot order is not argument order: R.id.tv_score fills slot 2 and R.id.first_text slot 3,
        // yet bindings[3] is passed before bindings[2] below.
        viewIndexes.put(R.id.live_iv_back, 1);
        viewIndexes.put(R.id.tv_score, 2);
        viewIndexes.put(R.id.first_text, 3);
    }

    public long dirtyFlags = -1;

    public AvatarRowBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    private AvatarRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , bindingComponent
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock as the writes, so a 64-bit value written on
            // another thread is never seen half-updated.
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
