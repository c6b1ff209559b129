package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding extends SingleTextBaseBinding {
  public static final SparseIntArray viewIdIndexes;

  static {
    // Three keys fill slots 1 to 3. The count of 4 passed to mapBindings adds slot 0.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.title, 1);
    viewIdIndexes.put(R.id.tv_more, 2);
    viewIdIndexes.put(R.id.recycler_view, 3);
  }

  public long dirtyFlags = -1L;

  public RecyclerTextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
  }

  // Bindings are mapped once and shared with the base constructor.
  private RecyclerTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slot 1 reaches the base, as one. Slots 2 and 3 are only cast below, where a null slot
    // passes and a wrong type throws ClassCastException.
    super(bindingComponent, root, (TextView) bindings[1]);
    // Views without a field in the base binding are still type-checked.
    RecyclerView recyclerView = (RecyclerView) bindings[3];
    AppCompatTextView textView = (AppCompatTextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stored on the root after slot 0's tag is cleared and before invalidateAll() sets flag 1.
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
