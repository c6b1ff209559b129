/*
 * Binds a layout whose only bound view is its root FrameLayout, and the layout declares no
 * variables. mapBindings is asked for one slot with no id table, and the view in slot 0 goes
 * straight to the base constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class FrameLayoutBinding extends BaseFrameBinding {
  public long dirtyFlags = -1L;

  public FrameLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    // Clears the tag on the frame before root is given the binding under the dataBinding key.
    this.frameLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets dirtyFlags to 1 and requests a rebind. hasPendingBindings() stays true until
    // executeBindings() clears the flags.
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
