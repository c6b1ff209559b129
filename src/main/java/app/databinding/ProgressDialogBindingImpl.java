/*
 * Concrete binding with no variables for a LinearLayout root, a progress bar and a text view,
 * mapped into three slots. Only the text view in slot 2 is passed to the superclass. Construction
 * tags the root with this binding, sets the dirty flag to 1 and requests a rebind, after which
 * executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ProgressDialogBindingImpl extends TextBinding {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // The progress bar takes slot 1 and the text view slot 2; slot 0 is the root.
        sViewIds.put(R.id.progress_bar, 1);
        sViewIds.put(R.id.first_text, 2);
    }

    public long mDirtyFlags;

    public ProgressDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root and the two ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewIds));
    }

    // Receives the views collected by mapBindings.
    private ProgressDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (TextView) bindings[2]);
        ProgressBar progressBar = (ProgressBar) bindings[1];
        // Starts with every bit set. invalidateAll() below replaces this with 1.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so ViewDataBinding can find it from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, a binding pass only clears the dirty flag.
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
        return false;
    }
}
