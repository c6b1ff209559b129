/*
 * Fills BaseLinearLayoutBinding from a five-slot map whose root in slot 0 is a LinearLayoutCompat,
 * and the layout declares no variables. The public constructor maps the tree once. The private one
 * passes slots 2 and 4 as layouts, slot 1 as a plain View and slot 3 as a TextView. dirtyFlags
 * records pending work and is set, cleared and read only under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LinearTwoTextBinding extends BaseLinearLayoutBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    // View ids map to slots 1 to 4. This is why the public constructor asks mapBindings for 5
    // slots.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.om_divider, 1);
    viewIdIndexes.put(R.id.om_layout_start, 2);
    viewIdIndexes.put(R.id.om_text_view, 3);
    viewIdIndexes.put(R.id.om_layout_end, 4);
  }

  public long dirtyFlags = -1L;

  public LinearTwoTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private LinearTwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 4 share the LinearLayoutCompat type, so swapping their indexes would compile and
    // silently exchange the two layouts in the base class.
    super(bindingComponent, root, (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[4],
        (View) bindings[1], (TextView) bindings[3]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // Set after slot 0's tag is cleared and before invalidateAll() runs.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // The layout has no expressions, so executing bindings only resets the flags to 0.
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
    // requestRebind() runs after the synchronized block, so the lock is not held while the rebind
    // is scheduled.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false since the super constructor registered 0 local fields.
    return false;
  }
}
