/*
 * Concrete binding that maps a ConstraintLayout root and one text view, tv_score, into two slots
 * and passes the text view to the base class. With no variables or observed fields, a bind pass
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class SingleTextItemBinding extends TextViewBinding {

  public static final SparseIntArray viewIndexes = new SparseIntArray();

  public long dirtyFlags = -1;

  public SingleTextItemBinding(DataBindingComponent root, View view) {
    // Two slots: the root at 0 and tv_score at 1.
    this(root, view, ViewDataBinding.mapBindings(root, view, 2, null, viewIndexes));
  }

  private SingleTextItemBinding(DataBindingComponent root, View view, Object[] bindings) {
    super(root, view, (TextView)bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Comes after the binding is tagged on the root, so the scheduled rebind finds a complete
    // binding.
    invalidateAll();
  }

  static {
    viewIndexes.put(R.id.tv_score, 1);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // The flag is 1 from construction or invalidateAll until executeBindings writes 0.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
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
