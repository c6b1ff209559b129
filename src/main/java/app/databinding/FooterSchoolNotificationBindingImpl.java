/*
 * Binds a layout whose root has two mapped TextViews to TwoTextBaseBinding. The private
 * constructor receives the array from mapBindings, hands slots 1 and 2 to the superclass, tags the
 * root with this binding and schedules a pass. The pass only clears dirtyFlags, which the three
 * flag methods share under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class FooterSchoolNotificationBindingImpl extends TwoTextBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.primary_text, 1);
        viewIds.put(R.id.no_more, 2);
    }

    public FooterSchoolNotificationBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 for the root and 1 and 2 from viewIds, so R.id.primary_text ends in
        // bindings[1] and becomes the first superclass view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private FooterSchoolNotificationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Guarded by the lock because a long write is not guaranteed atomic, and the flag may
            // be read from another thread.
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
