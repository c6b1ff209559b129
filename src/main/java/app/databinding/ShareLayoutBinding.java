/*
 * Binds a layout that has no variables to an image view and a ShareView. mapBindings fills three
 * slots from the id table, with slot 0 as the root. The private constructor passes slots 1 and 2
 * up before tagging the root with this binding. A lock-guarded dirty flag records pending rebinds.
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

public final class ShareLayoutBinding extends ShareBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.live_iv_share, 1);
        viewIds.put(R.id.share_view, 2);
    }

    public ShareLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // 3 is the root plus the two ids in the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private ShareLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is read once; the ShareView cast fails if the view with that id is of another
        // class.
        super(bindingComponent, view, (ImageView) bindings[1], (ShareView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets exactly 1 rather than combining bits, because this binding tracks a single
            // dirty bit.
            this.dirtyFlags = 1L;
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
