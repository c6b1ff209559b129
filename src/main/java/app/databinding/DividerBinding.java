package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class DividerBinding extends TwoViewBaseBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Index 0 is not a key; a repeated key would replace the earlier index, and every index must
    // stay below the 3 passed to mapBindings().
    viewIdMap.put(2131364927, 1);
    viewIdMap.put(2131364943, 2);
  }
  
  public long dirtyFlags;
  
  public DividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 covers indices 0 to 2: slot 0 plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private DividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (View)bindings[1], (View)bindings[2]);
    this.dirtyFlags = -1L;
    ((LinearLayoutCompat)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the root tag so requestRebind() sees every field assigned.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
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
