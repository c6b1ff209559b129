/*
 * Binds a layout of eight AppCompatImageViews, found by literal id values, to IconGridBaseBinding.
 * The private constructor passes all eight to the superclass in an order unlike the slot order,
 * tags the ConstraintLayout root with this binding and schedules a pass; a pass only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LayoutChestStretchBindingImpl extends IconGridBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Each id gets its own slot from 1 to 8; a layout without that id leaves its slot null,
        // which the casts below let through.
        viewIds.put(2131363269, 1);
        viewIds.put(2131363043, 2);
        viewIds.put(2131363265, 3);
        viewIds.put(2131363041, 4);
        viewIds.put(2131363270, 5);
        viewIds.put(2131363044, 6);
        viewIds.put(2131363266, 7);
        viewIds.put(2131363042, 8);
    }

    public LayoutChestStretchBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private LayoutChestStretchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass order comes from the slots: first bindings[4], then 8, 2, 6, 3, 7, 1 and
        // 5, so the view keyed 2131363041 is passed first.
        super(bindingComponent, view, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[5]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Keyed by the data binding library's id, so the library can return this binding for the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
