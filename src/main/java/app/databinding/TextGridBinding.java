/*
 * Binds a screen with a TitleBar and eleven TextViews under a ConstraintLayout root to
 * AbstractTextGridBinding. viewIdMap assigns each view a slot in a 13-entry array filled by
 * mapBindings, and the private constructor reorders those slots into the base constructor's
 * parameters. The dirty flag, guarded by the instance lock, starts at -1, becomes 1 at the end of
 * construction and returns to 0 on each rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.bravevik.app.widegt.TitleBar;

public final class TextGridBinding extends AbstractTextGridBinding {
  // View ids mapped to their binding indices
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Twelve unique ids map to 1 to 12, each below the 13 passed to mapBindings(). A repeated key
    // would keep only its last index.
    viewIdMap.put(R.id.title_bar, 1);
    viewIdMap.put(2131364455, 2);
    viewIdMap.put(2131364372, 3);
    viewIdMap.put(2131364458, 4);
    viewIdMap.put(2131364373, 5);
    viewIdMap.put(2131364457, 6);
    viewIdMap.put(2131364382, 7);
    viewIdMap.put(2131364370, 8);
    viewIdMap.put(2131364456, 9);
    viewIdMap.put(2131364381, 10);
    viewIdMap.put(2131364528, 11);
    viewIdMap.put(2131364383, 12);
  }
  
  public long dirtyFlags;
  
  public TextGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
  }
  
  // Takes the views already mapped from the root
  private TextGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The title bar is slot 1. The texts follow in the base class's order, starting with slot 8
    // and ending with slot 11.
    super(bindingComponent, root, (TitleBar)bindings[1], (TextView)bindings[8], (TextView)bindings[3], (TextView)bindings[5], (TextView)bindings[10], (TextView)bindings[7], (TextView)bindings[12], (TextView)bindings[2], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[11]);
    this.dirtyFlags = -1L;
    ((ConstraintLayout)bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Stays last so requestRebind() runs with every field assigned.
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
      // Any nonzero value, including the initial -1, means a rebind is pending.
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
