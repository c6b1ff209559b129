/*
 * Concrete binding for a layout with no variables. It maps the root and one text view into two
 * slots, hands the text view to its superclass and keeps only a dirty flag. The constructor marks
 * the binding dirty and requests a rebind. executeBindings later clears the flag, and
 * hasPendingBindings reports whether that has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class HeaderTextBinding extends TitleTextBinding {

    /**
     * Maps a view id to its index in the array that mapBindings fills; index 0 is left for the
     * root.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.honor_tv_footer, 1);
    }

    public long mDirtyFlags;

    public HeaderTextBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: index 0 for the root and index 1 for the one id in sViewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewIds));
    }

    // Receives the views collected by mapBindings.
    private HeaderTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (AppCompatTextView) bindings[1]);
        // Starts with every bit set. invalidateAll() below replaces this with 1.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so ViewDataBinding can return it for that view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a binding pass only clears the pending state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Sets the flag to 1, then calls requestRebind() after the lock is released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}
