/*
 * Binds a layout of three mapped AppCompatImageViews to ThreeIconBaseBinding, passing slot 2
 * first, then slots 1 and 3. After the ConstraintLayout root's tag is cleared, the binding is
 * stored on the root and a pass is scheduled; passes only clear dirtyFlags, shared under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ThreeImageBinding extends ThreeIconBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Two of the three keys are literal id values; the middle image uses
        // R.id.recess_iv_picture in slot 2.
        viewIds.put(2131363153, 1);
        viewIds.put(R.id.recess_iv_picture, 2);
        viewIds.put(2131363221, 3);
    }

    public ThreeImageBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0 and the three images at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private ThreeImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3]);
        // Every bit is set at first; invalidateAll below replaces this with 1 before the
        // constructor returns.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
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
