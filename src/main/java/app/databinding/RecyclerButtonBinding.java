package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Three slots: slot 0 is filled by mapBindings, and slots 1 and 2 come from viewIdIndexes, so the
 * count passed is 3.
 */
public final class RecyclerButtonBinding extends EmptyBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.rv_permission, 1);
    viewIdIndexes.put(2131362097, 2);
  }

  public long dirtyFlags = -1L;

  public RecyclerButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private RecyclerButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Views without a field in the base binding are still type-checked.
    AppCompatButton button = (AppCompatButton) bindings[2];
    // A missing view leaves a null slot, which passes this cast. A view of another type throws
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) bindings[1];
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // Stores this binding on the root under the dataBinding key. This happens after slot 0's tag
    // is cleared and before invalidateAll() runs.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  /**
   * Returns true while any flag bit is set, including the initial -1.
   */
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
    return false;
  }
}
