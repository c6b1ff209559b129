/*
 * Binds a layout that is a single AppCompatImageView, with no child ids to map, to
 * IconOnlyBaseBinding. The root itself becomes the superclass view; its tag is then cleared, the
 * binding is stored on it, and a pass is scheduled that only clears dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ItemStarBindingImpl extends IconOnlyBaseBinding {
    public long dirtyFlags;

    public ItemStarBindingImpl(DataBindingComponent bindingComponent, View view) {
        // With a null id map and a count of 1, mapBindings fills only slot 0, the root, so the
        // cast fails if the layout's root is not an AppCompatImageView.
        super(bindingComponent, view, (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.iconView.setTag((Object) null);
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
