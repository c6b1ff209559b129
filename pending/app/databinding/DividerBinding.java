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
    // stay below the 3 passed to r().
    viewIdMap.put(2131364927, 1);
    viewIdMap.put(2131364943, 2);
  }
  
  public long dirtyFlags;
  
  public DividerBinding(androidx.databinding.c_2 bindingComponent, View root) {
    // 3 covers indices 0 to 2: slot 0 plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 3, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private DividerBinding(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (View)bindings[1], (View)bindings[2]);
    this.dirtyFlags = -1L;
    ((LinearLayoutCompat)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the root tag so t() sees every field assigned.
    p();
  }
  
  @Override
  public final void k() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean n() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void p() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    t();
  }
}
