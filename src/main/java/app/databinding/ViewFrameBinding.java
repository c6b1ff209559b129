/*
 * Fills BaseViewFrameBinding from a two-slot map with a FrameLayout in slot 0, and the layout
 * declares no variables. The public constructor maps the tree once through a one-entry id table.
 * The private one passes the view in slot 1 and the root frame to the base class. dirtyFlags is
 * set to 1 by invalidateAll(), cleared by executeBindings() and read by hasPendingBindings(), each
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ViewFrameBinding extends BaseViewFrameBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    // A single id maps to slot 1. This is why mapBindings is asked for 2 slots.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(2131362128, 1);
  }

  public long dirtyFlags = -1L;

  public ViewFrameBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private ViewFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes to the base constructor as a FrameLayout and is cast again on the next line to
    // clear its tag, so both uses see the same view.
    super(bindingComponent, root, (View) bindings[1], (FrameLayout) bindings[0]);
    ((FrameLayout) bindings[0]).setTag(null);
    // The binding is stored on root after slot 0's tag is cleared and before invalidateAll() runs.
    root.setTag(R.id.dataBinding, this);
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
    // Called once the lock is released, so ViewDataBinding schedules the rebind without this
    // monitor held.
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
