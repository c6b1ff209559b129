/*
 * Concrete binding for a ConstraintLayout holding one ImageView and three TextViews, with no data
 * variables. The constructor fills a 5-slot array from the view tree, passes slots 1 to 4 to the
 * parent in map order, with root first and bindingComponent last, then clears slot 0's tag,
 * registers on root and invalidates. The dirty flag only tracks whether a rebind has been
 * requested since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class ImageTextListBinding extends AbstractCardTextBinding {

    // layout view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hwitem_icon_image, 1);
        sViewsWithIds.put(R.id.tv_score, 2);
        sViewsWithIds.put(R.id.punch_tv_score, 3);
        sViewsWithIds.put(R.id.om_score_text_2, 4);
    }
    public long mDirtyFlags = -1L;

    public ImageTextListBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is one more than the largest index in sViewsWithIds; slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ImageTextListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three TextViews in slots 2, 3 and 4 are passed in slot order, and the parent tells
        // them apart only by position.
        super(root
            , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], bindingComponent);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the library find this binding from root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, as in the other bindings here, so requestRebind does not run
        // while the lock is held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so the initial -1 would also report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing else runs in the rebind pass because the layout declares no variables.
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
