/*
 * Binds a layout whose only bound view is its root ImageView, and the layout declares no
 * variables. A one-slot mapBindings call with no id table supplies that view to the base class.
 * dirtyFlags then follows the set-to-1, clear-on-execute cycle under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ImageViewBinding extends BaseImageBinding {
  public long dirtyFlags = -1L;

  public ImageViewBinding(DataBindingComponent bindingComponent, View root) {
    // A one-slot map with no id table means slot 0 holds the root. It is cast to ImageView, so a
    // root of another type throws ClassCastException.
    super(bindingComponent, root, (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    // Clears the view's tag before root is given the binding under the dataBinding key.
    this.imageView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the binding pending with flag 1 and requests a rebind, which executeBindings() later
    // answers by clearing the flags.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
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
