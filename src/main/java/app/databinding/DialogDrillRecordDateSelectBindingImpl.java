/*
 * Binds a date-select dialog layout with year and month WheelView2 wheels, a confirm view, a touch
 * view and a text label, and it declares no data variables. The constructor maps six slots, passes
 * five views to the superclass, tags the root and calls invalidateAll(). A binding pass does
 * nothing but clear dirtyFlags, which all three flag methods touch only under this object's
 * monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.WheelView2;

public final class DialogDrillRecordDateSelectBindingImpl extends WheelPickerBinding {

  /**
   * Five view ids mapped to slots 1 to 5; slot 0 stays for the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.permission_touch, 1);
    sViewsWithIds.put(R.id.confirm_action, 2);
    sViewsWithIds.put(R.id.first_text, 3);
    sViewsWithIds.put(R.id.wheel_year, 4);
    sViewsWithIds.put(R.id.wheel_month, 5);
  }

  public long dirtyFlags = -1L;

  public DialogDrillRecordDateSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DialogDrillRecordDateSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // wheel_year maps to 4 and wheel_month to 5, and the superclass takes slot 5 before slot 4.
    super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (View) bindings[1],
        (WheelView2) bindings[5], (WheelView2) bindings[4]);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the root is tagged, so the binding is reachable from the view when invalidateAll() runs.
    invalidateAll();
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

  /**
   * Any nonzero value means pending, so after this call hasPendingBindings() returns true until
   * the scheduled pass runs executeBindings().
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
    return false;
  }
}
