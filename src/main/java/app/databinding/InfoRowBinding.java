/*
 * Binds a row layout and passes the base binding its root constraint layout, a linear layout and
 * three text views. The four viewIds entries plus the root fill a 5-slot array that mapBindings
 * builds from the inflated tree. With no variables, the only binding state is one dirty flag
 * guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class InfoRowBinding extends InfoRowBaseBinding {
  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(2131363443, 1);
    viewIds.put(R.id.title, 2);
    viewIds.put(R.id.first_text, 3);
    viewIds.put(R.id.confirm_action, 4);
  }

  public long dirtyFlags = -1;

  public InfoRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private InfoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 is also passed as a field, and the texts are reordered: first_text from
    // slot 3 comes before confirm_action from slot 4 and title from slot 2.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
    ConstraintLayout innerBp0 = (ConstraintLayout) bindings[0];
    innerBp0.setTag(null);
    root.setTag(R.id.dataBinding,this);
    this.invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads under the lock so that a check on one thread sees the value written by invalidateAll
    // or executeBindings on another.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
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
