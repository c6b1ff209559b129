/*
 * Concrete binding with no variables that maps five slots and passes slots 1 to 4 to its
 * superclass. Construction clears the tag of the root at slot 0, tags the root view with this
 * binding, sets the dirty flag and requests a rebind. executeBindings later resets the flag that
 * hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.ShareView;

public final class ShareImageBinding extends ShareBaseBinding {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362292, 1);
        sViewIds.put(2131363234, 2);
        sViewIds.put(R.id.iv_qr_code, 3);
        sViewIds.put(R.id.share_view, 4);
    }

    public long mDirtyFlags;

    public ShareImageBinding(
            DataBindingComponent bindingComponent, View view) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewIds));
    }

    // Receives the views collected by mapBindings.
    private ShareImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass's rootLayout is slot 1, a separately mapped ConstraintLayout, not the
        // root in slot 0. The images come from slots 2 and 3, and the ShareView from slot 4.
        super(bindingComponent, view,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ShareView) bindings[4]);
        // Starts with every bit set. invalidateAll() below replaces this with 1.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist, so executing bindings only marks the state clean.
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
        // Sets the flag to 1, then calls requestRebind() outside the lock.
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
