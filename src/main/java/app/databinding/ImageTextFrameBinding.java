/*
 * Fills ImageTextBaseBinding from a five-slot view map whose slot 0 is a ConstraintLayout, and the
 * layout declares no variables. The public constructor maps the tree once through viewIdIndexes,
 * and the private one routes the slots to the base fields. dirtyFlags is set to 1 by
 * invalidateAll(), cleared by executeBindings() and tested by hasPendingBindings(), each under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class ImageTextFrameBinding extends ImageTextBaseBinding {
  /**
   * Maps view ids to slot indexes 1 to 4. This is why mapBindings is asked for 5 slots, so that
   * index 4 fits.
   */
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.permission_touch, 1);
    viewIdIndexes.put(R.id.iv_indicator, 2);
    viewIdIndexes.put(R.id.title, 3);
    viewIdIndexes.put(R.id.first_text, 4);
  }

  public long dirtyFlags = -1L;

  public ImageTextFrameBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private ImageTextFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order: slot 2 becomes thirdImage, slot 4 becomes
    // lastTime, slot 3 becomes weight and slot 1 becomes touch. Editing viewIdIndexes therefore
    // changes which view each field receives.
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (TextView) bindings[4],
        (TextView) bindings[3], (View) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Set after slot 0's tag is cleared and before invalidateAll() runs.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing to 0 is the whole rebind, because there are no expressions to apply.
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
    // Called outside the lock, so ViewDataBinding schedules the rebind without this binding's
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
    // Returns false for every field, since 0 local fields were registered with the super
    // constructor.
    return false;
  }
}
