/*
 * Concrete binding with no variables for a layout whose content is several root views rather than
 * one. The TextureView is the single mapped slot, the first root becomes the binding root, and
 * every root is tagged with this binding.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextureBinding extends TextureBaseBinding {
    public long mDirtyFlags;
    public TextureBinding(DataBindingComponent bindingComponent, View[] views) {
        // mapBindings runs inside the super call over all roots, with one slot and no id map, and
        // slot 0 is taken as the TextureView.
        super(bindingComponent, views[0],
                (TextureView) ViewDataBinding.mapBindings(bindingComponent, views, 1, null, null)[0]);
        mDirtyFlags = -1L;
        // Clears the tag that the mapping step read from the TextureView.
        this.textureView.setTag(null);
        setRootTag(views);
        // Leaves mDirtyFlags at 1 and then calls requestRebind().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
