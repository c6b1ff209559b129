/*
 * Fills ImageFourTextBinding from a six-slot view map whose root in slot 0 is a ConstraintLayout,
 * and the layout declares no variables. The public constructor maps the tree once, and the private
 * one sends slots 4, 5, 1, 3 and 2 to the base constructor in that order. dirtyFlags tracks
 * pending work: invalidateAll() sets it to 1, executeBindings() clears it and hasPendingBindings()
 * tests it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ImageTextPanelBinding extends ImageFourTextBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    // Values run from 1 to 5 against view ids. mapBindings is asked for 6 slots so that
    // bindings[5] exists.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.tv_score, 1);
    viewIdIndexes.put(2131364770, 2);
    viewIdIndexes.put(R.id.punch_tv_score, 3);
    viewIdIndexes.put(2131363092, 4);
    viewIdIndexes.put(2131364523, 5);
  }

  /**
   * Starts with all 64 bits set. The invalidateAll() call in the constructor narrows it to 1.
   */
  public long dirtyFlags = -1L;

  public ImageTextPanelBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private ImageTextPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the AppCompatImageView comes from slot 4. The four text views come from slots 5, 1, 3
    // and 2, so the table's indexes, not its order, decide which base parameter each view fills.
    super(bindingComponent, root, (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The binding is stored on root after slot 0's tag is cleared and before invalidateAll() sets
    // flag 1.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There is nothing to push into the views, so the rebind just clears the flags.
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the lock shared with executeBindings() and invalidateAll(), so the 64-bit
      // value is seen whole.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets flag 1 under the lock, then calls requestRebind() after the lock is released.
   */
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
    // Returns false because the super constructor was given 0 local fields, so none are observed.
    return false;
  }
}
