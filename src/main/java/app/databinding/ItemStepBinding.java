/*
 * Binds a ConstraintLayout-rooted layout with no data variables to the six views of
 * PosterInfoBinding. mapBindings fills seven slots, the root in slot 0 and the rest through the id
 * table. The private constructor casts them into superclass order, clears slot 0's tag, tags the
 * root with this binding and schedules a rebind. Dirty state is a single flag guarded by the
 * object's lock.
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

public final class ItemStepBinding extends PosterInfoBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.hwitem_container, 1);
        sViewsWithIds.put(R.id.appoint_close, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.confirm_action, 4);
        // Bare int keys are matched against view ids the same way as the R.id keys.
        sViewsWithIds.put(2131364371, 5);
        sViewsWithIds.put(2131364525, 6);
    }

    public ItemStepBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: hwitem_container in slot 1 comes first and
        // appoint_close in slot 2 second, then slots 5, 6 and 4, and finally title in slot 3.
        super(bindingComponent, root
                , (View) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4]
                , (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, as there are no variables to push into views.
            this.dirtyFlags = 0;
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
