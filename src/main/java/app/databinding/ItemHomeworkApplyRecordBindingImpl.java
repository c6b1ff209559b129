/*
 * Fills ImageThreeTextBinding from a five-slot view map whose slot 0 is a FrameLayout, and the
 * layout declares no variables. The public constructor maps the tree once through viewIdIndexes.
 * The private one passes slot 1 as the image and slots 3, 2 and 4 as the text views. dirtyFlags is
 * set to 1 by invalidateAll(), cleared by executeBindings() and read by hasPendingBindings(), each
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ItemHomeworkApplyRecordBindingImpl extends ImageThreeTextBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    // Four ids map to slots 1 to 4. This is why mapBindings asks for 5 slots, so that bindings[4]
    // is in range.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.second_image, 1);
    viewIdIndexes.put(R.id.tv_score, 2);
    viewIdIndexes.put(R.id.first_text, 3);
    viewIdIndexes.put(R.id.tv_time, 4);
  }

  public long dirtyFlags = -1L;

  public ItemHomeworkApplyRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private ItemHomeworkApplyRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The text views are taken from slots 3, 2 and 4 in that order, not in the table's order.
    // Changing an index here or in viewIdIndexes moves a view into a different base field.
    super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
    ((FrameLayout) bindings[0]).setTag(null);
    // Set after slot 0's tag is cleared and before invalidateAll() runs.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With no variables, the rebind has nothing to apply beyond resetting the flags.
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
    // Called after the lock is released, so scheduling the rebind does not happen while the
    // monitor is held.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no local fields were registered with the super constructor.
    return false;
  }
}
