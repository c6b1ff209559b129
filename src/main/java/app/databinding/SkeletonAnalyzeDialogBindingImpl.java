/*
 * Binds a dialog layout with a tip text and a select button under a LinearLayoutCompat root, with
 * no data variables. The constructor maps three slots, passes the AppCompatTextView in slot 2 to
 * the superclass, tags the root and calls invalidateAll(). dirtyFlags, guarded by this object's
 * monitor, then tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class SkeletonAnalyzeDialogBindingImpl extends SingleTextBinding {

  /**
   * R.id.sad_tip_text maps to slot 1 and R.id.btn_select to slot 2, giving three slots together
   * with the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sad_tip_text, 1);
    sViewsWithIds.put(R.id.btn_select, 2);
  }

  public long dirtyFlags = -1L;

  public SkeletonAnalyzeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SkeletonAnalyzeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatTextView) bindings[2]);
    // The root here is a LinearLayoutCompat, not a ConstraintLayout; any other root type fails
    // this cast.
    final LinearLayoutCompat mboundView0 = (LinearLayoutCompat) bindings[0];
    mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
